/*
 * Fetches one order's detail and holds the reply, and makes the order info Parcelable so it can be
 * passed between Android components. sendOrderDetailRequest posts the order id and a type to
 * ORDER_DETAIL, and the callback receives this model. The model has a result block with a message,
 * success flag and timestamp, and a data block with the order info and a list of status and time
 * cycles. InfoBean writes its fields to a Parcel and reads them back in one fixed order, and its
 * items reuse OrderListModel.DataBean.ItemsBean and that type's CREATOR.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class OrderDetailModel {

    /**
     * Result block kept apart from data, so a caller can read the success flag and message even
     * when data is absent.
     */
    private ResultBean result;
    private DataBean data;

    /**
     * 订单详情
     *
     * @param type 1-卖家
     */
    public static void sendOrderDetailRequest(String tag, String orderId, String type, CustomerJsonCallBack_v1<OrderDetailModel> callBack) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        // Passed through as a string with no check, so the caller controls which value reaches the
        // server.
        params.put("type", type);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ORDER_DETAIL, params.toJSONString(), callBack);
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
     * Plain holder for the reply's status fields; nothing in this class reads them.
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
     * Payload of the reply. Either info or cycles stays null if the reply lacks that field.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * Entries each holding a status string and its createTime; null if the reply has no
         * cycles.
         */
        private List<CyclesBean> cycles;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<CyclesBean> getCycles() {
            return cycles;
        }

        public void setCycles(List<CyclesBean> cycles) {
            this.cycles = cycles;
        }

        /**
         * Made Parcelable so an order's info can go into an Intent or Bundle. The Parcel
         * constructor and writeToParcel must move the same fields in the same order with the same
         * types: a Parcel stores no field names, so adding a field means adding it to both at the
         * same position.
         */
        public static class InfoBean implements Parcelable {

            private String id;
            private String orderCode;
            private String status;
            private String createTime;
            /**
             * The only numeric field, so it is parcelled with writeLong and readLong rather than
             * as a string.
             */
            private long expire;
            private String payment;
            private String postFee;
            private String transactionId;
            private String buyerMessage;
            private String shopUri;
            private String nickname;
            private String headimg;
            private String sender;
            private String senderMobile;
            private String senderAreaName;
            private String receiver;
            private String receiverMobile;
            private String receiverCode;
            private String receiverAreaName;
            private String shippingName;
            private String shippingCode;
            private boolean expressUpdate;
            private String buyerUpdate;
            private String refundId;
            /**
             * Buyer and seller each have an account id, a nickname, a head image and a
             * dialog-connect flag, and they are parcelled in that order.
             */
            private String buyerAccountId;
            private String buyerNickname;
            private String buyerHeadImg;
            private boolean buyerDialogConnect;
            private String sellerAccountId;
            private String sellerNickname;
            private String sellerHeadImg;
            private boolean sellerDialogConnect;
            /**
             * Reuses the order-list item type; its CREATOR is what lets this list be parcelled and
             * rebuilt.
             */
            private List<OrderListModel.DataBean.ItemsBean> items;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public long getExpire() {
                return expire;
            }

            public void setExpire(long expire) {
                this.expire = expire;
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

            public String getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public String getBuyerMessage() {
                return buyerMessage;
            }

            public void setBuyerMessage(String buyerMessage) {
                this.buyerMessage = buyerMessage;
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

            public String getSender() {
                return sender;
            }

            public void setSender(String sender) {
                this.sender = sender;
            }

            public String getSenderMobile() {
                return senderMobile;
            }

            public void setSenderMobile(String senderMobile) {
                this.senderMobile = senderMobile;
            }

            public String getSenderAreaName() {
                return senderAreaName;
            }

            public void setSenderAreaName(String senderAreaName) {
                this.senderAreaName = senderAreaName;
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

            public String getReceiverCode() {
                return receiverCode;
            }

            public void setReceiverCode(String receiverCode) {
                this.receiverCode = receiverCode;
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

            public boolean isExpressUpdate() {
                return expressUpdate;
            }

            public void setExpressUpdate(boolean expressUpdate) {
                this.expressUpdate = expressUpdate;
            }

            public String getBuyerUpdate() {
                return buyerUpdate;
            }

            public void setBuyerUpdate(String buyerUpdate) {
                this.buyerUpdate = buyerUpdate;
            }

            public String getRefundId() {
                return refundId;
            }

            public void setRefundId(String refundId) {
                this.refundId = refundId;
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

            public boolean isSellerDialogConnect() {
                return sellerDialogConnect;
            }

            public void setSellerDialogConnect(boolean sellerDialogConnect) {
                this.sellerDialogConnect = sellerDialogConnect;
            }

            /**
             * Returns the stored list itself, not a copy. Changes a caller makes show up in this
             * object and in what it later writes to a Parcel.
             */
            public List<OrderListModel.DataBean.ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<OrderListModel.DataBean.ItemsBean> items) {
                this.items = items;
            }

            /**
             * No-argument constructor for the JSON mapper, which fills the fields through the
             * setters.
             */
            public InfoBean() {
            }

            /**
             * Rebuilds an InfoBean from a Parcel by reading each value in the slot that
             * writeToParcel wrote it. Reading one value with the wrong type or out of order shifts
             * every later value, so this list must mirror the writes line for line.
             */
            protected InfoBean(Parcel in) {
                id = in.readString();
                orderCode = in.readString();
                status = in.readString();
                createTime = in.readString();
                // Read as a long in the fifth slot, matching writeLong. Reading it as a string
                // would misalign every field after it.
                expire = in.readLong();
                payment = in.readString();
                postFee = in.readString();
                transactionId = in.readString();
                buyerMessage = in.readString();
                shopUri = in.readString();
                nickname = in.readString();
                headimg = in.readString();
                sender = in.readString();
                senderMobile = in.readString();
                senderAreaName = in.readString();
                receiver = in.readString();
                receiverMobile = in.readString();
                receiverCode = in.readString();
                receiverAreaName = in.readString();
                shippingName = in.readString();
                shippingCode = in.readString();
                // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel
                // writes.
                expressUpdate = in.readByte() != 0;
                buyerUpdate = in.readString();
                refundId = in.readString();
                buyerAccountId = in.readString();
                buyerNickname = in.readString();
                buyerHeadImg = in.readString();
                buyerDialogConnect = in.readByte() != 0;
                sellerAccountId = in.readString();
                sellerNickname = in.readString();
                sellerHeadImg = in.readString();
                sellerDialogConnect = in.readByte() != 0;
                // Items come last; createTypedArrayList uses ItemsBean.CREATOR to rebuild each
                // element, and returns null when a null list was written.
                items = in.createTypedArrayList(OrderListModel.DataBean.ItemsBean.CREATOR);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no special content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Write order: the strings and expire up to shippingCode, then the flag bytes
                // mixed in with the remaining strings, then items. The Parcel constructor reads in
                // exactly this sequence, and the flags argument is not used.
                parcel.writeString(id);
                parcel.writeString(orderCode);
                parcel.writeString(status);
                parcel.writeString(createTime);
                // Written as a long in the fifth slot, matching readLong in the constructor.
                parcel.writeLong(expire);
                parcel.writeString(payment);
                parcel.writeString(postFee);
                parcel.writeString(transactionId);
                parcel.writeString(buyerMessage);
                parcel.writeString(shopUri);
                parcel.writeString(nickname);
                parcel.writeString(headimg);
                parcel.writeString(sender);
                parcel.writeString(senderMobile);
                parcel.writeString(senderAreaName);
                parcel.writeString(receiver);
                parcel.writeString(receiverMobile);
                parcel.writeString(receiverCode);
                parcel.writeString(receiverAreaName);
                parcel.writeString(shippingName);
                parcel.writeString(shippingCode);
                // A boolean becomes one byte: true writes 1 and false writes 0.
                parcel.writeByte((byte) (expressUpdate ? 1 : 0));
                parcel.writeString(buyerUpdate);
                parcel.writeString(refundId);
                parcel.writeString(buyerAccountId);
                parcel.writeString(buyerNickname);
                parcel.writeString(buyerHeadImg);
                parcel.writeByte((byte) (buyerDialogConnect ? 1 : 0));
                parcel.writeString(sellerAccountId);
                parcel.writeString(sellerNickname);
                parcel.writeString(sellerHeadImg);
                parcel.writeByte((byte) (sellerDialogConnect ? 1 : 0));
                // Each element is written through ItemsBean's own Parcel code, so that type must
                // stay Parcelable for this to work.
                parcel.writeTypedList(items);
            }

            /**
             * Parcelable requires this: the platform calls createFromParcel to rebuild an InfoBean
             * and newArray when it needs a typed array.
             */
            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel in) {
                    return new InfoBean(in);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    // Returns an array of the requested size filled with nulls, for the caller to
                    // fill.
                    return new InfoBean[size];
                }
            };
        }

        /**
         * Not Parcelable, and only InfoBean has Parcel support, so DataBean as a whole cannot be
         * passed through a Parcel.
         */
        public static class CyclesBean {

            private String status;
            /**
             * Time kept as a raw string, as with InfoBean.createTime; no parsing happens here.
             */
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
