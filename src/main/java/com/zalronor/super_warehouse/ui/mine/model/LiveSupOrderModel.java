/*
 * Holds a list of address rows, each with contact, phone, three region names, a street address and
 * a check flag. Each row is Parcelable, so a chosen entry can move between screens in an Intent or
 * Bundle; the outer holder is not Parcelable. Parceling writes eight strings and then one byte in
 * a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveSupOrderModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String addressId;
        private String userAccountId;
        private String linkman;
        private String phone;
        private String addr1Name;
        private String addr2Name;
        private String addr3Name;
        private String address;
        /**
         * check defaults to false, belongs to no request shown, and survives parceling as a single
         * byte read back as true when non-zero.
         */
        private boolean check;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getUserAccountId() {
            return userAccountId;
        }

        public void setUserAccountId(String userAccountId) {
            this.userAccountId = userAccountId;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr1Name() {
            return addr1Name;
        }

        public void setAddr1Name(String addr1Name) {
            this.addr1Name = addr1Name;
        }

        public String getAddr2Name() {
            return addr2Name;
        }

        public void setAddr2Name(String addr2Name) {
            this.addr2Name = addr2Name;
        }

        public String getAddr3Name() {
            return addr3Name;
        }

        public void setAddr3Name(String addr3Name) {
            this.addr3Name = addr3Name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * The no-argument constructor serves code or a mapper that builds rows field by field;
         * CREATOR uses the Parcel constructor below.
         */
        public DataBean() {
        }

        /**
         * Parcel stores values without names, so this read order must match writeToParcel exactly.
         * Swapping two readString calls would silently exchange their contents, for example
         * putting phone into linkman.
         */
        protected DataBean(Parcel in) {
            addressId = in.readString();
            userAccountId = in.readString();
            linkman = in.readString();
            phone = in.readString();
            addr1Name = in.readString();
            addr2Name = in.readString();
            addr3Name = in.readString();
            address = in.readString();
            check = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors, which fits because every field
            // is a String or a byte.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(addressId);
            parcel.writeString(userAccountId);
            parcel.writeString(linkman);
            parcel.writeString(phone);
            parcel.writeString(addr1Name);
            parcel.writeString(addr2Name);
            parcel.writeString(addr3Name);
            parcel.writeString(address);
            parcel.writeByte((byte) (check ? 1 : 0));
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild rows, and newArray sizes the
         * array when a list of rows is unparceled.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
