/*
 * Holds a return request for an order: order id, a type string, payment, freight, an order type
 * and the affected order items. It implements Parcelable by writing five strings and then the item
 * list, and the Parcel constructor reads them back in that same order. The list elements are
 * rebuilt through OrderListModel.DataBean.ItemsBean.CREATOR.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReturnRequestModel implements Parcelable {
    private String orderId;
    private String type;
    private String payment;

    /**
     * The getter comes before its field, but the field is declared below with the other strings
     * and is parceled between orderType and items.
     */
    public String getFreight() {
        return freight;
    }

    private String freight;
    private String orderType;
    /**
     * Starts as an empty list; setItems can replace it, even with null.
     */
    private ArrayList<OrderListModel.DataBean.ItemsBean> items = new ArrayList<>();

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayment() {
        return payment;
    }

    public String getType() {
        return type;
    }

    public ArrayList<OrderListModel.DataBean.ItemsBean> getItems() {
        return items;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setItems(ArrayList<OrderListModel.DataBean.ItemsBean> items) {
        this.items = items;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves every string null and the item list empty; fields are set afterwards through setters.
     */
    public ReturnRequestModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written as orderId, type, payment, orderType, freight, which differs from
        // the declaration order; only this order matters, and the Parcel constructor follows it.
        dest.writeString(this.orderId);
        dest.writeString(this.type);
        dest.writeString(this.payment);
        dest.writeString(this.orderType);
        dest.writeString(this.freight);
        dest.writeTypedList(this.items);
    }

    protected ReturnRequestModel(Parcel in) {
        this.orderId = in.readString();
        this.type = in.readString();
        this.payment = in.readString();
        this.orderType = in.readString();
        this.freight = in.readString();
        // Rebuilds each element with the item class's CREATOR, replacing the default empty list,
        // and yields null if a null list was written.
        this.items = in.createTypedArrayList(OrderListModel.DataBean.ItemsBean.CREATOR);
    }

    /**
     * Android finds this static field by name when unparceling; newArray only allocates null
     * slots.
     */
    public static final Creator<ReturnRequestModel> CREATOR = new Creator<ReturnRequestModel>() {
        @Override
        public ReturnRequestModel createFromParcel(Parcel source) {
            return new ReturnRequestModel(source);
        }

        @Override
        public ReturnRequestModel[] newArray(int size) {
            return new ReturnRequestModel[size];
        }
    };
}
