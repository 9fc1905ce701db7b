/*
 * Holds a list of inventory rows, each pairing a nickname and avatar with an item title, picture,
 * quantity, total and status text. No request is defined here, so data arrives only through
 * setData.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import java.util.List;

public class LiveSupModel {

    /**
     * Null until set, so a reply with no list and a reply with an empty list look different to
     * callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * inventoryId is the only identifier in a row, so it is what tells apart two rows with the
         * same title or nickname.
         */
        private String inventoryId;
        private String nickname;
        private String headImg;
        private String title;
        private String firstPic;
        /**
         * num is an int and reads 0 when unset, while total is a String and reads null. A row
         * missing both shows 0 and null rather than two zeros.
         */
        private int num;
        private String total;
        private String statusName;

        public String getInventoryId() {
            return inventoryId;
        }

        public void setInventoryId(String inventoryId) {
            this.inventoryId = inventoryId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
