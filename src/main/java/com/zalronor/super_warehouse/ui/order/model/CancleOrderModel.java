/*
 * A selectable text option, a flag plus a label, that can be passed through Android Parcels.
 * writeToParcel and the Parcel constructor must keep the same field order, flag first and then
 * text.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CancleOrderModel implements Parcelable {
    private boolean isChoose;
    private String text;


    public CancleOrderModel(boolean isChoose, String text) {
        this.isChoose = isChoose;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel is written here as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeString(this.text);
    }

    protected CancleOrderModel(Parcel in) {
        // Any non-zero byte reads back as true. Reads must stay in the same order as the writes in
        // writeToParcel.
        this.isChoose = in.readByte() != 0;
        this.text = in.readString();
    }

    /**
     * Parcel readers use this to rebuild instances through the protected constructor.
     */
    public static final Parcelable.Creator<CancleOrderModel> CREATOR = new Parcelable.Creator<CancleOrderModel>() {
        @Override
        public CancleOrderModel createFromParcel(Parcel source) {
            return new CancleOrderModel(source);
        }

        @Override
        public CancleOrderModel[] newArray(int size) {
            return new CancleOrderModel[size];
        }
    };
}
