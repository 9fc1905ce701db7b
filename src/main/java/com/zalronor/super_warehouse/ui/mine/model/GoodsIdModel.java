/*
 * Pairs a goods id with a count, both as Strings, and toString renders them as {goodsId='12',
 * num='3'} with single-quoted values.
 */
package com.zalronor.super_warehouse.ui.mine.model;

public class GoodsIdModel {
    private String goodsId;
    private String num;

    public String getGoodsId() {
        return goodsId;
    }

    public String getNum() {
        return num;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "{" +
                "goodsId='" + goodsId + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
