/*
 * Loads one page of items for the super purchase list and holds the reply. The sender wraps the
 * page number and a fixed page size of 20 in a nested map under "page" and serializes it with
 * fastjson. It passes the result to JsonRequestData.requesNetWork, together with the caller's id,
 * the SUPER_PURCHASE_ITEM path and a callback parameterized with this class. The reply is a result
 * object plus a list of DataBean entries. Each entry describes one listed item with its prices,
 * sales, stock, shipping flag, and collect and follow flags.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperPurchaseItemModel {

    private ResultBean result;
    /**
     * Null until set, so a missing list has to be told apart from an empty one.
     */
    private List<DataBean> data;

    /**
     * Example: pageNum "1" gives {"page":{"pageNum":"1","pageSize":"20"}}. The inner map is typed
     * Map<String,String>, so only string values fit; sending a numeric page size would need a
     * change to that type.
     */
    public static void sendSuperPurchaseItemRequest(String id,String pageNum, CustomerJsonCallBack_v1<SuperPurchaseItemModel> callBack){
        Map<String,Object> map=new HashMap<>();
        Map<String,String> map2=new HashMap<>();
        map2.put("pageNum",pageNum);
        map2.put("pageSize","20");
        map.put("page",map2);
        JsonRequestData.requesNetWork(id, ApiPath.SUPER_PURCHASE_ITEM,JSON.toJSONString(map),callBack);
    }


    public ResultBean getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class ResultBean {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    public static class DataBean {

        /**
         * Prices are strings while goodsId and id are ints, and nothing here ties id to goodsId.
         */
        private String agentPrice;
        private String firstPic;
        private int goodsId;
        private int id;
        private String price;
        private int sales;
        private String shopUri;
        private String title;

        /**
         * freeShip, stock, collect and follow fall back to false or 0 when the reply omits them,
         * so a missing stock reads as 0.
         */
        private boolean freeShip;

        private int stock;
        /**
         * collect and follow can be changed through their setters after binding, so an entry may
         * hold state newer than the reply it came from.
         */
        private boolean collect;
        private boolean follow;

        public String getAgentPrice() {
            return agentPrice;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public int getSales() {
            return sales;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getTitle() {
            return title;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStock() {
            return stock;
        }

        public boolean isFreeShip() {
            return freeShip;
        }

        public void setFreeShip(boolean freeShip) {
            this.freeShip = freeShip;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
