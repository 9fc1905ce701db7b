/*
 * Requests one page of order summaries and holds the parsed reply. sendOrderListRequest builds a
 * JSON body with a nested page object plus type and status filters. It hands that body to
 * JsonRequestData.requesNetWork with the ORDER_LIST path and a callback typed to OrderListModel.
 * The reply has a ResultBean envelope and a list of DataBean orders, and each order carries its
 * own list of ItemsBean lines. Only ItemsBean is Parcelable, so single order lines can be written
 * to a Parcel but whole orders cannot; PrizeOrderDetailModel reuses ItemsBean for its own lines.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

/**
 * Plain bean built with the no-argument constructor and filled through getter and setter pairs, so
 * a JSON mapper can set result and data by property name; nothing here checks that either one was
 * present.
 */
public class OrderListModel {

    /**
     * Status envelope of the reply. It stays null if the reply has no result object, so check for
     * null before calling isSuccess.
     */
    private ResultBean result;
    /**
     * One entry per order on the requested page. It is null when the reply has no data key, so
     * check both null and empty before iterating.
     */
    private List<DataBean> data;

    /**
     * 订单列表
     *
     * @param type   1-卖家
     * @param status 订单状态，空为全部
     */
    public static void sendOrderListRequest(String tag, String pageNum, String type, String status, CustomerJsonCallBack_v1<OrderListModel> callBack) {
        // The inner page object is built first, then the outer params. pageSize is always the
        // string "10" and pageNum is the caller's string, so both go out as JSON strings, not
        // numbers. For pageNum "3", type "1" and status "" the body is
        // {"page":{"pageNum":"3","pageSize":"10"},"type":"1","status":""}. With status null,
        // fastjson's default serialisation drops the status key entirely, so an empty string and
        // null make different requests. Key order in the output is not fixed, because JSONObject
        // is map-backed.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "10");
        params.put("page", page);
        params.put("type", type);
        params.put("status", status);
        // Nothing is returned. Any reply or failure reaches the caller only through callBack,
        // whose type parameter names OrderListModel as the reply type.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ORDER_LIST, params.toJSONString(), callBack);
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Reply status: a success flag, a message text and a numeric timestamp. The primitives default
     * to false and 0 when the result object lacks those keys, so such a reply reads as
     * unsuccessful.
     */
    public static class ResultBean {

        private String message;
        private boolean success;
        /**
         * Kept as a raw long; this code fixes neither the unit nor the epoch.
         */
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
     * One order in the list. Every field is a plain value copied from the reply, with no
     * derivation or validation. Money amounts (payment, postFee, prices) and status codes stay
     * strings, so any parsing or comparison belongs to callers.
     */
    public static class DataBean {

        /**
         * PrizeOrderDetailModel.DataBean calls its order key orderId, not id, so the two beans do
         * not share this property name.
         */
        private String id;
        private String orderCode;
        /**
         * Held as text, like the status filter sent in the request; this class maps it to no
         * meaning.
         */
        private String status;
        private String createTime;
        /**
         * Numeric and primitive, so it reads 0 when the reply omits it; a 0 cannot be told apart
         * from a missing value.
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
        /**
         * The boolean flags (expressUpdate, buyerDialogConnect, sellerDialogConnect, userConfirm)
         * are primitives and read false when absent.
         */
        private boolean expressUpdate;
        private String buyerUpdate;
        /**
         * refundId and refundStatus are independent strings; nothing here keeps them consistent
         * with status.
         */
        private String refundId;
        /**
         * Buyer and seller each get an account id, nickname, head image and dialog flag, mirrored
         * field for field. The unprefixed nickname and headimg above are separate from both sets.
         */
        private String buyerAccountId;
        private String buyerNickname;
        private String buyerHeadImg;
        private boolean buyerDialogConnect;
        private String sellerAccountId;
        private String sellerNickname;
        private String sellerHeadImg;
        private boolean sellerDialogConnect;
        private String orderType;
        private String refundStatus;
        /**
         * The only numeric counter on the order. It is an int, so it reads 0 when missing.
         */
        private int applicationNum;
        private String prices;
        private boolean userConfirm;
        /**
         * Order lines; null if the reply has no items key. The same ItemsBean type backs the items
         * of PrizeOrderDetailModel.
         */
        private List<ItemsBean> items;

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

        /**
         * Uses a get prefix where the other boolean getters use is, so callers must call
         * getSellerDialogConnect.
         */
        public boolean getSellerDialogConnect() {
            return sellerDialogConnect;
        }

        public void setSellerDialogConnect(boolean sellerDialogConnect) {
            this.sellerDialogConnect = sellerDialogConnect;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public int getApplicationNum() {
            return applicationNum;
        }

        public void setApplicationNum(int applicationNum) {
            this.applicationNum = applicationNum;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public boolean isUserConfirm() {
            return userConfirm;
        }

        public void setUserConfirm(boolean userConfirm) {
            this.userConfirm = userConfirm;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One order line. It is Parcelable so a line, or a list of lines, can be put in a Parcel
         * such as a Bundle or Intent extra. Every field is text except num.
         */
        public static class ItemsBean implements Parcelable {

            private String orderId;
            private String orderItemId;
            private String goodsId;
            private String goodsLogId;
            private String goodsTitle;
            private String firstPic;
            private String picPath;
            private String price;
            /**
             * Quantity, and the only int in the line, so it is written and read with writeInt and
             * readInt. price and total stay strings, and this class does not derive total from
             * price and num.
             */
            private int num;
            private String total;
            private String comment;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(String orderItemId) {
                this.orderItemId = orderItemId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsLogId() {
                return goodsLogId;
            }

            public void setGoodsLogId(String goodsLogId) {
                this.goodsLogId = goodsLogId;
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

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            /**
             * Declared because adding the Parcel constructor removes Java's implicit no-argument
             * constructor, which bean-style mapping and plain new ItemsBean() both need.
             */
            public ItemsBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel wrote them: eight strings, then num,
             * then total and comment. Parcel data has no keys, so a change in order on one side
             * shifts the values. For example, moving readInt before the price read would read
             * price's bytes as num.
             */
            protected ItemsBean(Parcel in) {
                orderId = in.readString();
                orderItemId = in.readString();
                goodsId = in.readString();
                goodsLogId = in.readString();
                goodsTitle = in.readString();
                firstPic = in.readString();
                picPath = in.readString();
                price = in.readString();
                num = in.readInt();
                total = in.readString();
                comment = in.readString();
            }

            /**
             * 0 means no file descriptors are among the written contents.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument i is ignored and every field is written. writeString accepts
             * null, and readString gives null back for it.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(orderId);
                parcel.writeString(orderItemId);
                parcel.writeString(goodsId);
                parcel.writeString(goodsLogId);
                parcel.writeString(goodsTitle);
                parcel.writeString(firstPic);
                parcel.writeString(picPath);
                parcel.writeString(price);
                parcel.writeInt(num);
                parcel.writeString(total);
                parcel.writeString(comment);
            }

            /**
             * Android looks up this public static CREATOR field by name to rebuild instances, so
             * it must keep this name and stay static.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                // Only allocates the array; every slot starts null.
                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };
        }
    }
}
