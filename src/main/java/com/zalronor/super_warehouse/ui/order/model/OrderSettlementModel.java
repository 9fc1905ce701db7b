/*
 * Carries one shop's goods through the settlement step: shop details, the buyer's message and a
 * list of OrderSettlementBean lines. Both the shop model and its lines are Parcelable, so the
 * whole group can travel in an Intent or Bundle. writeToParcel writes six strings and then the
 * typed list. The Parcel constructor reads them back in that order and rebuilds each line through
 * OrderSettlementBean.CREATOR. No network call lives here.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 结算页：一个店铺的商品
 */
public class OrderSettlementModel implements Parcelable {

    private String supplierId;
    private String shopUri;
    private String shopName;
    private String headImg;
    private String channelType;
    private String buyerMessage;
    /**
     * Starts as an empty list so a newly built model can be appended to without a null check. Both
     * setOrderSettlementBeans and unparceling replace it, and createTypedArrayList yields null
     * when a null list was written.
     */
    private ArrayList<OrderSettlementBean> orderSettlementBeans = new ArrayList<>();

    public OrderSettlementModel() {
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getShopUri() {
        return shopUri;
    }

    public void setShopUri(String shopUri) {
        this.shopUri = shopUri;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this model directly.
     */
    public ArrayList<OrderSettlementBean> getOrderSettlementBeans() {
        return orderSettlementBeans;
    }

    public void setOrderSettlementBeans(ArrayList<OrderSettlementBean> orderSettlementBeans) {
        this.orderSettlementBeans = orderSettlementBeans;
    }

    /**
     * Field initialisers still run first, so the list briefly holds an empty list before the read
     * overwrites it. The read order must match writeToParcel. If headImg and channelType were
     * swapped on one side only, the shop image value would show up as the channel type.
     */
    protected OrderSettlementModel(Parcel in) {
        supplierId = in.readString();
        shopUri = in.readString();
        shopName = in.readString();
        headImg = in.readString();
        channelType = in.readString();
        buyerMessage = in.readString();
        orderSettlementBeans = in.createTypedArrayList(OrderSettlementBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. writeTypedList writes a count and then each bean through its
     * own writeToParcel, or a marker for a null list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(supplierId);
        parcel.writeString(shopUri);
        parcel.writeString(shopName);
        parcel.writeString(headImg);
        parcel.writeString(channelType);
        parcel.writeString(buyerMessage);
        parcel.writeTypedList(orderSettlementBeans);
    }

    /**
     * Android looks it up by name when rebuilding from a Parcel, so it must stay public static and
     * named CREATOR.
     */
    public static final Creator<OrderSettlementModel> CREATOR = new Creator<OrderSettlementModel>() {
        @Override
        public OrderSettlementModel createFromParcel(Parcel in) {
            return new OrderSettlementModel(in);
        }

        @Override
        public OrderSettlementModel[] newArray(int size) {
            return new OrderSettlementModel[size];
        }
    };

    /**
     * One goods line within the shop: ids, display fields, price text and two int counts.
     */
    public static class OrderSettlementBean implements Parcelable {

        private String goodId;
        private String productImg;
        private String productTitle;
        private String orderPrice;
        /**
         * This class keeps no relation between senderNum and stock; both setters accept any int,
         * including 0 and negatives.
         */
        private int senderNum;
        private String cartItemId;
        private int stock;

        /**
         * Declared explicitly because the other two constructors remove Java's implicit default
         * constructor.
         */
        public OrderSettlementBean() {
        }

        /**
         * Parameters follow field order: goodId, productImg, productTitle, orderPrice, senderNum,
         * cartItemId, stock. senderNum and stock are both int, so passing them swapped still
         * compiles.
         */
        public OrderSettlementBean(String goodId, String productImg, String productTitle, String orderPrice, int senderNum, String cartItemId, int stock) {
            this.goodId = goodId;
            this.productImg = productImg;
            this.productTitle = productTitle;
            this.orderPrice = orderPrice;
            this.senderNum = senderNum;
            this.cartItemId = cartItemId;
            this.stock = stock;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getSenderNum() {
            return senderNum;
        }

        public void setSenderNum(int senderNum) {
            this.senderNum = senderNum;
        }

        public String getCartItemId() {
            return cartItemId;
        }

        public void setCartItemId(String cartItemId) {
            this.cartItemId = cartItemId;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Reads four strings, an int, a string and an int, mirroring writeToParcel. The int
         * positions matter, because readInt at a string slot reads the wrong bytes.
         */
        protected OrderSettlementBean(Parcel in) {
            goodId = in.readString();
            productImg = in.readString();
            productTitle = in.readString();
            orderPrice = in.readString();
            senderNum = in.readInt();
            cartItemId = in.readString();
            stock = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(goodId);
            parcel.writeString(productImg);
            parcel.writeString(productTitle);
            parcel.writeString(orderPrice);
            parcel.writeInt(senderNum);
            parcel.writeString(cartItemId);
            parcel.writeInt(stock);
        }

        /**
         * The outer class's createTypedArrayList uses it to rebuild each line.
         */
        public static final Creator<OrderSettlementBean> CREATOR = new Creator<OrderSettlementBean>() {
            @Override
            public OrderSettlementBean createFromParcel(Parcel in) {
                return new OrderSettlementBean(in);
            }

            @Override
            public OrderSettlementBean[] newArray(int size) {
                return new OrderSettlementBean[size];
            }
        };
    }
}
