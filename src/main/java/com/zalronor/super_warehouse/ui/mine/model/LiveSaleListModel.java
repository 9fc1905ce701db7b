/*
 * Holds a list of sold-goods rows, each with title, first picture, agent price, quantity and
 * status text. No request is defined here, so the list is filled only through setData.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import java.util.List;

public class LiveSaleListModel {

    /**
     * Stays null until setData is called, so a missing list and an empty one are different states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goodsTitle;
        private String firstPic;
        private String agentPrice;
        /**
         * num is the only numeric field and reads 0 when unset; agentPrice stays a String, so it
         * must be parsed before any math.
         */
        private int num;
        private String statusName;

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
