/*
 * Requests one page of the user's browsing footprints and holds the returned list.
 * sendFootprintRequest builds a nested page object and posts it through JsonRequestData with the
 * caller's tag, and the caller's callback receives this model. Each DataBean is one viewed item.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class FootprintModel {

    private List<DataBean> data;

    /**
     * 我的足迹
     */
    public static void sendFootprintRequest(String tag, String pageNum, CustomerJsonCallBack_v1<FootprintModel> callBack) {
        JSONObject params = new JSONObject();
        // The paging fields are nested under page, giving a body such as
        // {"page":{"pageNum":"1","pageSize":"20"}}; pageNum goes in unchanged as the caller's
        // string.
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        // The page size is fixed at 20 and sent as a string, so callers can choose only the page
        // number.
        page.put("pageSize", "20");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.FOOTPRINT_LIST, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String lookTime;
        private String goodsId;
        private String title;
        private String firstPic;
        /**
         * Prices are kept as the text the server sends, so no number parsing or rounding happens
         * here.
         */
        private String price;
        private String agentPrice;
        private String shopUri;
        /**
         * These flags stay false when the reply omits them, because false is the field default.
         */
        private boolean freeShip;
        private boolean toPay;
        private boolean collect;

        public String getLookTime() {
            return lookTime;
        }

        public void setLookTime(String lookTime) {
            this.lookTime = lookTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public String getShopUri() {
            return shopUri;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public boolean isFreeShip() {
            return freeShip;
        }

        public void setFreeShip(boolean freeShip) {
            this.freeShip = freeShip;
        }

        public boolean isToPay() {
            return toPay;
        }

        public void setToPay(boolean toPay) {
            this.toPay = toPay;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
