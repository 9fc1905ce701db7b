/*
 * Fetches the details of one after-sale request and holds the response as a bean tree.
 * sendAfterSaleDetailRequest posts a JSON body carrying only refundId to the after-sale detail
 * endpoint and gives the callback typed to this class. The response splits into info, with the
 * request's parties, amounts, shipping, evidence and status history, and result, with a success
 * flag and message. All nested types are static classes with no-arg constructors and a getter and
 * setter per field, the shape a JSON bean binder fills through its accessors. Accessor names
 * should stay in step with the response keys.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class AfterSaleDetailModel {

    /**
     * The after-sale record itself; null until set.
     */
    private InfoBean info;
    /**
     * Outcome of the call, separate from the record in info.
     */
    private ResultBean result;

    /**
     * 获取售后详情
     *
     * @param refundId 售后单id
     */
    public static void sendAfterSaleDetailRequest(String token, String refundId, final CustomerJsonCallBack_v1<AfterSaleDetailModel> method) {
        // The body is built with fastjson, and refundId is its only key.
        final JSONObject object = new JSONObject();
        object.put("refundId", refundId);

        // Sends the token, the endpoint path and the serialized body; the response is delivered
        // through method rather than returned.
        JsonRequestData.requesNetWork(token, ApiConfig.ApiPath.AFTER_SALE_DETAIL_URL, object.toJSONString(), method);
    }

    public InfoBean getInfo() {
        return info;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Flat record of one after-sale request.
     */
    public static class InfoBean {

        /**
         * The only non-String scalar here, so it reads 0 when never set; money, status, type and
         * the other fields stay as text.
         */
        private int applicationNum;
        private String comment;
        private String createTime;
        private String id;
        /**
         * Kept as a String, so any arithmetic on the amount needs parsing first.
         */
        private String money;
        private String orderId;
        private String receiver;
        private String receiverAreaName;
        private String receiverCode;
        private String receiverMobile;
        private String refundCode;
        private String refundReason;
        private String sellerRejectReason;
        private String sender;
        private String senderAreaName;
        private String senderCode;
        private String senderMobile;
        private String shippingCode;
        private String shippingName;
        private String shippingNum;
        /**
         * Status and type are plain strings with no enum or validation, so the screen decides what
         * each value means.
         */
        private String status;
        private String type;
        /**
         * Lists of strings, with no item type beyond String.
         */
        private List<String> credenceList;
        /**
         * Status history entries; each one carries its own refundId and orderId alongside the
         * parent's.
         */
        private List<CyclesBean> cycles;
        private List<String> sellerRejectCredence;

        public int getApplicationNum() {
            return applicationNum;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverAreaName() {
            return receiverAreaName;
        }

        public String getReceiverCode() {
            return receiverCode;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getRefundCode() {
            return refundCode;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getSellerRejectReason() {
            return sellerRejectReason;
        }

        public String getSender() {
            return sender;
        }

        public String getSenderAreaName() {
            return senderAreaName;
        }

        public String getSenderCode() {
            return senderCode;
        }

        public String getSenderMobile() {
            return senderMobile;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getShippingNum() {
            return shippingNum;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        /**
         * The list getters return the stored list itself, so changes made through them change this
         * bean.
         */
        public List<String> getCredenceList() {
            return credenceList;
        }

        public List<CyclesBean> getCycles() {
            return cycles;
        }

        public List<String> getSellerRejectCredence() {
            return sellerRejectCredence;
        }

        public void setApplicationNum(int applicationNum) {
            this.applicationNum = applicationNum;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setReceiverAreaName(String receiverAreaName) {
            this.receiverAreaName = receiverAreaName;
        }

        public void setReceiverCode(String receiverCode) {
            this.receiverCode = receiverCode;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public void setRefundCode(String refundCode) {
            this.refundCode = refundCode;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public void setSellerRejectReason(String sellerRejectReason) {
            this.sellerRejectReason = sellerRejectReason;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSenderAreaName(String senderAreaName) {
            this.senderAreaName = senderAreaName;
        }

        public void setSenderCode(String senderCode) {
            this.senderCode = senderCode;
        }

        public void setSenderMobile(String senderMobile) {
            this.senderMobile = senderMobile;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public void setShippingNum(String shippingNum) {
            this.shippingNum = shippingNum;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCredenceList(List<String> credenceList) {
            this.credenceList = credenceList;
        }

        public void setCycles(List<CyclesBean> cycles) {
            this.cycles = cycles;
        }

        public void setSellerRejectCredence(List<String> sellerRejectCredence) {
            this.sellerRejectCredence = sellerRejectCredence;
        }

        /**
         * One step in the request's history, with a raw status string and a display name for it.
         */
        public static class CyclesBean {

            private String createTime;
            private String id;
            private String orderId;
            private String refundId;
            private String status;
            private String statusName;

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getRefundId() {
                return refundId;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setRefundId(String refundId) {
                this.refundId = refundId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }
        }
    }

    /**
     * Reports whether the call succeeded and carries a message.
     */
    public static class ResultBean {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        /**
         * A boolean field, so it reads false when never set.
         */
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
}
