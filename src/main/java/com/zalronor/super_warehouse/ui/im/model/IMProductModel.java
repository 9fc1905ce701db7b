/*
 * Serializable product card for chat, with shop link, title, image, goods id and three prices, all
 * kept as strings. The no-argument constructor leaves every field null.
 */
package com.zalronor.super_warehouse.ui.im.model;

public class IMProductModel implements IModel {
    public String shopUri;
    public String title;
    public String headimg;
    public String goodsId;
    public String agentPrice;
    public String price;
    public String showPrice;

    public IMProductModel() {

    }

    public IMProductModel(String shopUri, String title, String headimg, String goodsId, String agentPrice, String price, String showPrice) {
        this.shopUri = shopUri;
        this.title = title;
        this.headimg = headimg;
        this.goodsId = goodsId;
        this.agentPrice = agentPrice;
        this.price = price;
        this.showPrice = showPrice;
    }

}
