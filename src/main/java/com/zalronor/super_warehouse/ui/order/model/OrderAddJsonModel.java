/*
 * Request body for adding an order: supplier, buyer nick and message, receiver and sender details,
 * and a list of ItemsBean goods lines. The model and its items are Parcelable, so a filled-in
 * order can travel between Android components before it is sent. writeToParcel and the Parcel
 * constructor use one fixed field order, and ItemsBean keeps its own order the same way. The items
 * list starts empty under both public constructors, so callers add lines through getItems().
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderAddJsonModel implements Parcelable
{
    private String supplierId;
    private String receiverMobile;
    private String receiverCode;
    private String receiver;
    private String receiverAreaName;
    private String sender;
    private String senderMobile;
    private String buyerMessage;
    private String buyerNick;
    /**
     * Starts as an empty list so getItems().add works straight after construction; setItems can
     * replace it, even with null.
     */
    private List<ItemsBean> items = new ArrayList<>();

    /**
     * Parameter order is supplierId, buyerNick, buyerMessage, then receiver and sender fields,
     * which is neither the field order nor the Parcel order, so pass arguments by this list. Items
     * are not set here.
     */
    public OrderAddJsonModel(String supplierId,
                             String buyerNick,
                             String buyerMessage,
                             String receiverMobile,
                             String receiverCode,
                             String receiver,
                             String receiverAreaName,
                             String sender,
                             String senderMobile)
    {
        this.supplierId = supplierId;
        this.buyerNick = buyerNick;
        this.buyerMessage = buyerMessage;
        this.receiverMobile = receiverMobile;
        this.receiverCode = receiverCode;
        this.receiver = receiver;
        this.receiverAreaName = receiverAreaName;
        this.sender = sender;
        this.senderMobile = senderMobile;
    }

    public String getBuyerMessage()
    {
        return buyerMessage;
    }

    public String getBuyerNick()
    {
        return buyerNick;
    }

    /**
     * Returns the model's own list, so adding to or removing from it changes this order directly.
     */
    public List<ItemsBean> getItems()
    {
        return items;
    }

    public String getReceiver()
    {
        return receiver;
    }

    public String getReceiverAreaName()
    {
        return receiverAreaName;
    }

    public String getReceiverCode()
    {
        return receiverCode;
    }

    public String getReceiverMobile()
    {
        return receiverMobile;
    }

    public String getSender()
    {
        return sender;
    }

    public String getSenderMobile()
    {
        return senderMobile;
    }

    public String getSupplierId()
    {
        return supplierId;
    }

    public void setBuyerMessage(String buyerMessage)
    {
        this.buyerMessage = buyerMessage;
    }

    public void setBuyerNick(String buyerNick)
    {
        this.buyerNick = buyerNick;
    }

    public void setItems(List<ItemsBean> items)
    {
        this.items = items;
    }

    public void setReceiver(String receiver)
    {
        this.receiver = receiver;
    }

    public void setReceiverAreaName(String receiverAreaName)
    {
        this.receiverAreaName = receiverAreaName;
    }

    public void setReceiverCode(String receiverCode)
    {
        this.receiverCode = receiverCode;
    }

    public void setReceiverMobile(String receiverMobile)
    {
        this.receiverMobile = receiverMobile;
    }

    public void setSender(String sender)
    {
        this.sender = sender;
    }

    public void setSenderMobile(String senderMobile)
    {
        this.senderMobile = senderMobile;
    }

    public void setSupplierId(String supplierId)
    {
        this.supplierId = supplierId;
    }

    /**
     * One goods line of the order; num is the quantity kept as a String.
     */
    public static class ItemsBean implements Parcelable
    {
        private String goodsId;
        private String goodsTitle;
        private String num;
        private String picPath;
        private String cartItemId;

        public ItemsBean(String goodsId, String goodsTitle, String num, String picPath, String cartItemId)
        {
            this.goodsId = goodsId;
            this.goodsTitle = goodsTitle;
            this.num = num;
            this.picPath = picPath;
            this.cartItemId = cartItemId;
        }

        public String getCartItemId()
        {
            return cartItemId;
        }

        public String getGoodsId()
        {
            return goodsId;
        }

        public String getGoodsTitle()
        {
            return goodsTitle;
        }

        public String getNum()
        {
            return num;
        }

        public String getPicPath()
        {
            return picPath;
        }

        public void setCartItemId(String cartItemId)
        {
            this.cartItemId = cartItemId;
        }

        public void setGoodsId(String goodsId)
        {
            this.goodsId = goodsId;
        }

        public void setGoodsTitle(String goodsTitle)
        {
            this.goodsTitle = goodsTitle;
        }

        public void setNum(String num)
        {
            this.num = num;
        }


        public void setPicPath(String picPath)
        {
            this.picPath = picPath;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Write order goodsId, goodsTitle, num, picPath, cartItemId must match the reads in
            // the ItemsBean Parcel constructor.
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsTitle);
            dest.writeString(this.num);
            dest.writeString(this.picPath);
            dest.writeString(this.cartItemId);
        }

        protected ItemsBean(Parcel in)
        {
            this.goodsId = in.readString();
            this.goodsTitle = in.readString();
            this.num = in.readString();
            this.picPath = in.readString();
            this.cartItemId = in.readString();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>()
        {
            @Override
            public ItemsBean createFromParcel(Parcel source)
            {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size)
            {
                return new ItemsBean[size];
            }
        };
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel order puts buyerMessage last, after senderMobile, unlike the constructor; the
        // Parcel constructor below reads in exactly this order and must be changed with it.
        dest.writeString(this.supplierId);
        dest.writeString(this.buyerNick);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.receiverCode);
        dest.writeString(this.receiver);
        dest.writeString(this.receiverAreaName);
        dest.writeString(this.sender);
        dest.writeString(this.senderMobile);
        dest.writeString(this.buyerMessage);
        // writeTypedList writes the count and then each item through ItemsBean.writeToParcel; a
        // null list is written as a count of -1.
        dest.writeTypedList(this.items);
    }

    /**
     * Leaves every String null and items as the empty list from its initializer.
     */
    public OrderAddJsonModel()
    {
    }

    protected OrderAddJsonModel(Parcel in)
    {
        this.supplierId = in.readString();
        this.buyerNick = in.readString();
        this.receiverMobile = in.readString();
        this.receiverCode = in.readString();
        this.receiver = in.readString();
        this.receiverAreaName = in.readString();
        this.sender = in.readString();
        this.senderMobile = in.readString();
        this.buyerMessage = in.readString();
        // Replaces the initial empty list with a new list built by ItemsBean.CREATOR; a list
        // written as null comes back as null.
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel; it calls the
     * protected Parcel constructor.
     */
    public static final Creator<OrderAddJsonModel> CREATOR = new Creator<OrderAddJsonModel>()
    {
        @Override
        public OrderAddJsonModel createFromParcel(Parcel source)
        {
            return new OrderAddJsonModel(source);
        }

        @Override
        public OrderAddJsonModel[] newArray(int size)
        {
            return new OrderAddJsonModel[size];
        }
    };
}
