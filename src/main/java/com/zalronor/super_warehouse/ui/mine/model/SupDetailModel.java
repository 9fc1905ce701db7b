/*
 * Holds a detail reply in two parts. The data part carries the record's own fields and its list of
 * line items. The result part carries the success flag, code, message and timestamp. Every class
 * here is a plain mutable holder: each getter returns the field as last set, no setter checks or
 * copies its argument, and nothing is computed from other fields. Object fields start null and int
 * or long fields start 0 until a setter runs, so readers should check result and guard data and
 * items against null before use. The nested types are static, so each can be created without an
 * outer instance.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import java.util.List;

public class SupDetailModel {

    /**
     * Null until setData runs, so a chain like getData().getItems() needs a null check at both
     * levels.
     */
    private DataBean data;
    /**
     * The status part of the reply; its success flag reads false until set.
     */
    private ResultBean result;

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the record-level fields. Counts and ids are int, while money, codes and names are
     * String. Shipping, return-shipping and receiver details sit side by side.
     */
    public static class DataBean {

        /**
         * The record's own picture, kept apart from each item's firstPic.
         */
        private String firstPic;
        /**
         * A record-level count, independent of the items' num values; nothing here sums the items
         * into it.
         */
        private int num;
        /**
         * Status is a String here, with its display text held separately in statusName, whereas
         * ItemsBean uses an int status code.
         */
        private String status;
        private String statusName;
        /**
         * An int that reads 0 when never set, so an unset id cannot be told apart from a real 0.
         */
        private int inventoryId;
        /**
         * shippingNum, shippingCode and shippingName pair with the returnShipping fields of the
         * same suffix; each of the six is set on its own.
         */
        private String shippingNum;
        private String returnShippingName;
        private String returnShippingNum;
        private String shippingCode;
        private String shippingName;
        private String receiver;
        private String receiverMobile;
        private String receiverAreaName;
        private String receiverCode;
        /**
         * The button label comes in as data, so the text shown is not derived from status anywhere
         * here.
         */
        private String btnName;
        /**
         * Kept as a String with no format enforced, so any arithmetic on it needs parsing first.
         */
        private String total;
        /**
         * headImg and nickname are plain strings stored as given, with no default when unset.
         */
        private String headImg;
        private String nickname;

        /**
         * Unset reads 0, the same as a request for zero units.
         */
        private int applicationBackNum;//申请回库数量

        private String returnShippingCode;

        /**
         * Null rather than empty when never set. setItems stores the caller's list itself, so
         * later changes to that list show through getItems.
         */
        private List<ItemsBean> items;


        public int getApplicationBackNum() {
            return applicationBackNum;
        }

        public void setApplicationBackNum(int applicationBackNum) {
            this.applicationBackNum = applicationBackNum;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getReturnShippingCode() {
            return returnShippingCode;
        }

        public void setReturnShippingCode(String returnShippingCode) {
            this.returnShippingCode = returnShippingCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public int getNum() {
            return num;
        }

        public String getStatus() {
            return status;
        }

        public int getInventoryId() {
            return inventoryId;
        }

        public String getShippingNum() {
            return shippingNum;
        }

        public String getReturnShippingName() {
            return returnShippingName;
        }

        public String getReturnShippingNum() {
            return returnShippingNum;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getReceiverAreaName() {
            return receiverAreaName;
        }

        public String getReceiverCode() {
            return receiverCode;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getTotal() {
            return total;
        }


        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setInventoryId(int inventoryId) {
            this.inventoryId = inventoryId;
        }

        public void setShippingNum(String shippingNum) {
            this.shippingNum = shippingNum;
        }

        public void setReturnShippingName(String returnShippingName) {
            this.returnShippingName = returnShippingName;
        }

        public void setReturnShippingNum(String returnShippingNum) {
            this.returnShippingNum = returnShippingNum;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public void setReceiverAreaName(String receiverAreaName) {
            this.receiverAreaName = receiverAreaName;
        }

        public void setReceiverCode(String receiverCode) {
            this.receiverCode = receiverCode;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * One goods line. num, notStorage and putStorage are independent ints that nothing here
         * keeps consistent: num 10 with putStorage 4 does not force notStorage to 6.
         */
        public static class ItemsBean {
            private String goodsTitle;//商品名称
            private String firstPic;//商品图片
            private String agentPrice;//商品单价/元
            private int num;//申请出库数量
            private int notStorage;//未入库量
            private int putStorage;//已入库量
            /**
             * Codes outside the listed range are stored as given, and no mapping to statusName
             * happens here.
             */
            private int status;//入库单状态(0-未提交，1-仓库审核中，2-仓库审核通过，3-仓库审核驳回)
            private String statusName;
            private int goodsId;
            /**
             * The line total is a String set separately; it is not computed from agentPrice and
             * num.
             */
            private String total;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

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

            public int getNotStorage() {
                return notStorage;
            }

            public void setNotStorage(int notStorage) {
                this.notStorage = notStorage;
            }

            public int getPutStorage() {
                return putStorage;
            }

            public void setPutStorage(int putStorage) {
                this.putStorage = putStorage;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * The outcome of the call. success is the flag to test first, and code and message give
     * detail.
     */
    public static class ResultBean {

        private boolean success;
        /**
         * A long that reads 0 when never set.
         */
        private long timestamp;
        private String code;
        private String message;

        public boolean isSuccess() {
            return success;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
