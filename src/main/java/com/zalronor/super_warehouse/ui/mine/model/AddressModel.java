/*
 * Holds the address list from the server and builds its request. sendAddressRequest packs the page
 * number with a fixed page size of 10, plus the id, status and type, into a JSON body sent to the
 * address-list path. The callback is typed with this model. Each AddressBean is Parcelable so a
 * single address can go into an Intent or Bundle. writeToParcel and the Parcel constructor use one
 * field order, and the local choose flag travels with it as a byte.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class AddressModel {

    /**
     * Null until set.
     */
    private List<AddressBean> address;

    /**
     * 地址列表
     *
     * @param status 00B-默认地址
     * @param type   地址类型
     */
    public static void sendAddressRequest(String tag, String pageNum, String id, String status, String type, CustomerJsonCallBack_v1<AddressModel> callBack) {
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "10");
        params.put("page", page);
        params.put("id", id);
        params.put("status", status);
        params.put("type", type);
        // The params are serialized to a JSON string before sending.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ADDRESS_LIST, params.toJSONString(), callBack);
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public static class AddressBean implements Parcelable {

        private String id;
        private String linkman;
        private String phone;
        private String addr1;
        private String addr1Name;
        private String addr2;
        private String addr2Name;
        private String addr3;
        private String addr3Name;
        private String address;
        private String code;
        private String status;
        private String type;
        /**
         * Not set by either constructor below except the Parcel one; defaults to false.
         */
        private boolean choose;

        /**
         * Empty constructor; fields are filled later through setters.
         */
        public AddressBean() {
        }

        /**
         * Parameter order differs from both the field order and the parcel order, so pass
         * arguments by name with care; choose stays false.
         */
        public AddressBean(String addr1, String addr1Name, String addr2, String addr2Name, String addr3, String addr3Name, String address, String code, String id, String linkman, String phone, String status, String type) {
            this.addr1 = addr1;
            this.addr1Name = addr1Name;
            this.addr2 = addr2;
            this.addr2Name = addr2Name;
            this.addr3 = addr3;
            this.addr3Name = addr3Name;
            this.address = address;
            this.code = code;
            this.id = id;
            this.linkman = linkman;
            this.phone = phone;
            this.status = status;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getAddr1() {
            return addr1;
        }

        public void setAddr1(String addr1) {
            this.addr1 = addr1;
        }

        public String getAddr1Name() {
            return addr1Name;
        }

        public void setAddr1Name(String addr1Name) {
            this.addr1Name = addr1Name;
        }

        public String getAddr2() {
            return addr2;
        }

        public void setAddr2(String addr2) {
            this.addr2 = addr2;
        }

        public String getAddr2Name() {
            return addr2Name;
        }

        public void setAddr2Name(String addr2Name) {
            this.addr2Name = addr2Name;
        }

        public String getAddr3() {
            return addr3;
        }

        public void setAddr3(String addr3) {
            this.addr3 = addr3;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        /**
         * Must read in exactly the order writeToParcel writes. A new field has to be added at the
         * same position in both, or every later field shifts. Null strings survive, since
         * readString and writeString carry null.
         */
        protected AddressBean(Parcel in) {
            id = in.readString();
            linkman = in.readString();
            phone = in.readString();
            addr1 = in.readString();
            addr1Name = in.readString();
            addr2 = in.readString();
            addr2Name = in.readString();
            addr3 = in.readString();
            addr3Name = in.readString();
            address = in.readString();
            code = in.readString();
            status = in.readString();
            type = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 written below.
            choose = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(linkman);
            parcel.writeString(phone);
            parcel.writeString(addr1);
            parcel.writeString(addr1Name);
            parcel.writeString(addr2);
            parcel.writeString(addr2Name);
            parcel.writeString(addr3);
            parcel.writeString(addr3Name);
            parcel.writeString(address);
            parcel.writeString(code);
            parcel.writeString(status);
            parcel.writeString(type);
            parcel.writeByte((byte) (choose ? 1 : 0));
        }

        /**
         * Android finds this static CREATOR to rebuild an AddressBean from a Parcel; newArray
         * supports typed arrays.
         */
        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };
    }
}
