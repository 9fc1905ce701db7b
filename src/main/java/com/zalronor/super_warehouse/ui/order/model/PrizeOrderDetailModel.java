/*
 * Fetches and holds the detail of a single prize order. sendPrizeOrderDetailRequest sends
 * {"orderId":...,"type":...} to the PRIZE_ORDER_DETAIL path with a callback typed to this class.
 * The reply is a ResultBean envelope and one DataBean. DataBean overlaps much of an
 * OrderListModel.DataBean entry but is a separate type; it adds shippingNo and a cycle list of
 * status and time pairs. Its lines reuse OrderListModel.DataBean.ItemsBean, so they can be
 * parcelled just like list lines.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

/**
 * Like OrderListModel, a plain bean that relies on no-argument construction plus getters and
 * setters; nothing is derived or validated.
 */
public class PrizeOrderDetailModel {

    private ResultBean result;
    /**
     * A single order object, not a list; null if the reply has no data key.
     */
    private DataBean data;

    /**
     * 中奖订单详情
     *
     * @param type 1-卖家
     */
    public static void sendPrizeOrderDetailRequest(String tag, String orderId, String type, CustomerJsonCallBack_v1<PrizeOrderDetailModel> callBack) {
        // Only orderId and type are sent, with no page object. With orderId "42" and type "1" the
        // body is {"orderId":"42","type":"1"}. A null orderId is left out of the body under
        // fastjson's default null handling.
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        params.put("type", type);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRIZE_ORDER_DETAIL, params.toJSONString(), callBack);
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same three fields as OrderListModel.ResultBean but a distinct class, so neither type can be
     * assigned to the other and code handling both envelopes must be written per type.
     */
    public static class ResultBean {

        private String message;
        private boolean success;
        private long timestamp;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Order detail fields as received. Money amounts and status are strings, and the flags are
     * primitives that read false when missing.
     */
    public static class DataBean {

        /**
         * Called orderId here, where OrderListModel.DataBean uses id for its order key.
         */
        private String orderId;
        private String orderCode;
        private String status;
        private String createTime;
        /**
         * payment, postFee and prices are separate strings; no total is computed from them here.
         */
        private String payment;
        private String postFee;
        private String prices;
        private String shopUri;
        private String nickname;
        private String headimg;
        private String receiver;
        private String receiverMobile;
        private String receiverAreaName;
        private String shippingName;
        private String shippingCode;
        /**
         * Present here and not in the list model; it sits beside shippingName and shippingCode.
         */
        private String shippingNo;
        private boolean expressUpdate;
        /**
         * userConfirm and expressUpdate read false when absent, so a missing key and an explicit
         * false look the same.
         */
        private boolean userConfirm;
        private String buyerUpdate;
        private String buyerAccountId;
        private String buyerNickname;
        private String buyerHeadImg;
        private boolean buyerDialogConnect;
        private String sellerAccountId;
        private String sellerNickname;
        private String sellerHeadImg;
        private boolean sellerDialogConnect;
        /**
         * Typed with the list model's line class, so detail lines are Parcelable and can be handed
         * on like list lines. Any change to ItemsBean's fields or parcel order affects both
         * models.
         */
        private List<OrderListModel.DataBean.ItemsBean> items;
        /**
         * Entries stay in reply order; nothing here sorts them, so any time order comes from the
         * reply.
         */
        private List<CycleBean> cycle;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getPostFee() {
            return postFee;
        }

        public void setPostFee(String postFee) {
            this.postFee = postFee;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public String getShopUri() {
            return shopUri;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getReceiverAreaName() {
            return receiverAreaName;
        }

        public void setReceiverAreaName(String receiverAreaName) {
            this.receiverAreaName = receiverAreaName;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        public String getShippingNo() {
            return shippingNo;
        }

        public void setShippingNo(String shippingNo) {
            this.shippingNo = shippingNo;
        }

        public boolean isExpressUpdate() {
            return expressUpdate;
        }

        public void setExpressUpdate(boolean expressUpdate) {
            this.expressUpdate = expressUpdate;
        }

        public boolean isUserConfirm() {
            return userConfirm;
        }

        public void setUserConfirm(boolean userConfirm) {
            this.userConfirm = userConfirm;
        }

        public String getBuyerUpdate() {
            return buyerUpdate;
        }

        public void setBuyerUpdate(String buyerUpdate) {
            this.buyerUpdate = buyerUpdate;
        }

        public String getBuyerAccountId() {
            return buyerAccountId;
        }

        public void setBuyerAccountId(String buyerAccountId) {
            this.buyerAccountId = buyerAccountId;
        }

        public String getBuyerNickname() {
            return buyerNickname;
        }

        public void setBuyerNickname(String buyerNickname) {
            this.buyerNickname = buyerNickname;
        }

        public String getBuyerHeadImg() {
            return buyerHeadImg;
        }

        public void setBuyerHeadImg(String buyerHeadImg) {
            this.buyerHeadImg = buyerHeadImg;
        }

        public boolean isBuyerDialogConnect() {
            return buyerDialogConnect;
        }

        public void setBuyerDialogConnect(boolean buyerDialogConnect) {
            this.buyerDialogConnect = buyerDialogConnect;
        }

        public String getSellerAccountId() {
            return sellerAccountId;
        }

        public void setSellerAccountId(String sellerAccountId) {
            this.sellerAccountId = sellerAccountId;
        }

        public String getSellerNickname() {
            return sellerNickname;
        }

        public void setSellerNickname(String sellerNickname) {
            this.sellerNickname = sellerNickname;
        }

        public String getSellerHeadImg() {
            return sellerHeadImg;
        }

        public void setSellerHeadImg(String sellerHeadImg) {
            this.sellerHeadImg = sellerHeadImg;
        }

        /**
         * Named with is here, while OrderListModel.DataBean names its flag of the same name
         * getSellerDialogConnect.
         */
        public boolean isSellerDialogConnect() {
            return sellerDialogConnect;
        }

        public void setSellerDialogConnect(boolean sellerDialogConnect) {
            this.sellerDialogConnect = sellerDialogConnect;
        }

        public List<OrderListModel.DataBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<OrderListModel.DataBean.ItemsBean> items) {
            this.items = items;
        }

        public List<CycleBean> getCycle() {
            return cycle;
        }

        public void setCycle(List<CycleBean> cycle) {
            this.cycle = cycle;
        }

        /**
         * Pairs a status string with a createTime string; both are kept as text with no parsing.
         */
        public static class CycleBean {

            private String status;
            private String createTime;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
