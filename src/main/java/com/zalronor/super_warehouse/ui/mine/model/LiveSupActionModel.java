/*
 * Holds a list of goods rows carrying id, title, image URL, agent price, stock and a borrow count.
 * No request is defined here, so rows arrive only through setData.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import java.util.List;

public class LiveSupActionModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * goodsId is the only identifier field in a row; title, url and agentPrice are plain
         * values carried alongside it.
         */
        private String goodsId;
        private String goodsTitle;
        private String url;
        private String agentPrice;
        /**
         * stock is a String while borrowNum is an int, so comparing them needs stock parsed first.
         * An unset borrowNum reads as 0, and an unset stock reads as null.
         */
        private String stock;
        private int borrowNum;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public int getBorrowNum() {
            return borrowNum;
        }

        public void setBorrowNum(int borrowNum) {
            this.borrowNum = borrowNum;
        }
    }
}
