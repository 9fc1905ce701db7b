/*
 * Holds the data for a decision on a return request: a refund id, payment and freight strings, an
 * order type and the order items involved. It implements Parcelable by writing its four strings
 * and then the item list, and the Parcel constructor reads them back in that same order. The list
 * elements are rebuilt through OrderListModel.DataBean.ItemsBean.CREATOR.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RefuseAndAgreeReturnRequestModel implements Parcelable {
    private String refundId;
    private String payment;
    private String orderType;
    private String freight;
    /**
     * Starts as an empty list; setItems can replace it, and after unparceling it is whatever
     * createTypedArrayList returned.
     */
    private ArrayList<OrderListModel.DataBean.ItemsBean> items = new ArrayList<>();

    public String getFreight() {
        return freight;
    }

    public ArrayList<OrderListModel.DataBean.ItemsBean> getItems() {
        return items;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayment() {
        return payment;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setItems(ArrayList<OrderListModel.DataBean.ItemsBean> items) {
        this.items = items;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    /**
     * Leaves every string null and the item list empty, so callers fill the fields through
     * setters.
     */
    public RefuseAndAgreeReturnRequestModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is refundId, payment, orderType, freight, items; the Parcel constructor must
        // keep this same order.
        dest.writeString(this.refundId);
        dest.writeString(this.payment);
        dest.writeString(this.orderType);
        dest.writeString(this.freight);
        dest.writeTypedList(this.items);
    }

    protected RefuseAndAgreeReturnRequestModel(Parcel in) {
        this.refundId = in.readString();
        this.payment = in.readString();
        this.orderType = in.readString();
        this.freight = in.readString();
        // The typed list is rebuilt element by element with the item class's CREATOR and comes
        // back null if a null list was written.
        this.items = in.createTypedArrayList(OrderListModel.DataBean.ItemsBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of null slots.
     */
    public static final Creator<RefuseAndAgreeReturnRequestModel> CREATOR = new Creator<RefuseAndAgreeReturnRequestModel>() {
        @Override
        public RefuseAndAgreeReturnRequestModel createFromParcel(Parcel source) {
            return new RefuseAndAgreeReturnRequestModel(source);
        }

        @Override
        public RefuseAndAgreeReturnRequestModel[] newArray(int size) {
            return new RefuseAndAgreeReturnRequestModel[size];
        }
    };
}
