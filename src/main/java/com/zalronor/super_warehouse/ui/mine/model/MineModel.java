/*
 * Fetches the signed-in user's profile from the server and describes the JSON shape it comes back
 * in. sendMineRequest posts the saved token to the DEFAULT_LOGIN path and passes the parsed
 * MineModel to the callback. The reply nests data, then info, then an address holding a ship
 * address item and a return address item. The info, address and address item levels implement
 * Parcelable, which lets them travel in Intent extras or Bundles. Each of them writes and reads
 * its fields in one fixed order, and both sides must keep that order.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

/**
 * Top-level response wrapper that the callback receives; the parser maps only the data key onto
 * it.
 */
public class MineModel {

    /**
     * 我的页资料：用保存的 token 取当前用户资料（与重新登录同一接口）
     */
    public static void sendMineRequest(String tag, String token, CustomerJsonCallBack_v1<MineModel> callBack) {
        // The body is a single-key JSON object built from token; fastjson leaves out null values
        // when serialising by default, so a null token would produce an empty object {}.
        JSONObject params = new JSONObject();
        params.put("token", token);
        // Nothing is returned; the result or the error reaches the caller only through callBack,
        // with tag passed along next to the path and body.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.DEFAULT_LOGIN, params.toJSONString(), callBack);
    }

    /**
     * Stays null when the response carries no data key, so a chain like getData().getInfo() needs
     * a null check at each level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle layer of the response whose only mapped field is info; unlike the levels below it, it
     * is not Parcelable.
     */
    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Profile values, all held as strings including warrantBalance, so callers parse numbers
         * themselves; parcelled as six strings followed by the nested address.
         */
        public static class InfoBean implements Parcelable {

            private String nickname;
            private String headimg;
            private String phone;
            private String fixedSupplier;
            private String warrantBalance;
            private String supplierStatus;
            private AddressBean address;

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getFixedSupplier() {
                return fixedSupplier;
            }

            public void setFixedSupplier(String fixedSupplier) {
                this.fixedSupplier = fixedSupplier;
            }

            public String getWarrantBalance() {
                return warrantBalance;
            }

            public void setWarrantBalance(String warrantBalance) {
                this.warrantBalance = warrantBalance;
            }

            public String getSupplierStatus() {
                return supplierStatus;
            }

            public void setSupplierStatus(String supplierStatus) {
                this.supplierStatus = supplierStatus;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            /**
             * Needed explicitly because declaring the Parcel constructor removes Java's implicit
             * no-argument constructor, which the JSON parser uses to create the bean before
             * filling it.
             */
            public InfoBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them; Parcel data is
             * positional, so swapping two reads would, for example, put the phone string into
             * headimg.
             */
            protected InfoBean(Parcel in) {
                nickname = in.readString();
                headimg = in.readString();
                phone = in.readString();
                fixedSupplier = in.readString();
                warrantBalance = in.readString();
                supplierStatus = in.readString();
                // The nested object is rebuilt with AddressBean's class loader; if address was
                // null when written, it reads back as null.
                address = in.readParcelable(AddressBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                // 0 means the parcelled content holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(nickname);
                parcel.writeString(headimg);
                parcel.writeString(phone);
                parcel.writeString(fixedSupplier);
                parcel.writeString(warrantBalance);
                parcel.writeString(supplierStatus);
                // The flags argument is handed on so the nested address is written with the same
                // flags as this object.
                parcel.writeParcelable(address, i);
            }

            /**
             * Android rebuilds an InfoBean from a Parcel by looking up this public static final
             * field named CREATOR, so its name and modifiers cannot change.
             */
            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel in) {
                    return new InfoBean(in);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    return new InfoBean[size];
                }
            };

            /**
             * Pairs a ship address with a return address; either one may be null after parsing or
             * unparcelling.
             */
            public static class AddressBean implements Parcelable {

                private AddressItemBean shipAddress;
                private AddressItemBean returnAddress;

                public AddressItemBean getShipAddress() {
                    return shipAddress;
                }

                public void setShipAddress(AddressItemBean shipAddress) {
                    this.shipAddress = shipAddress;
                }

                public AddressItemBean getReturnAddress() {
                    return returnAddress;
                }

                public void setReturnAddress(AddressItemBean returnAddress) {
                    this.returnAddress = returnAddress;
                }

                public AddressBean() {
                }

                /**
                 * Same order as writeToParcel: ship address first, then return address.
                 */
                protected AddressBean(Parcel in) {
                    shipAddress = in.readParcelable(AddressItemBean.class.getClassLoader());
                    returnAddress = in.readParcelable(AddressItemBean.class.getClassLoader());
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    // Each call writes the nested object's class name before its fields, and
                    // readParcelable uses that name to find the matching CREATOR.
                    parcel.writeParcelable(shipAddress, i);
                    parcel.writeParcelable(returnAddress, i);
                }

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

                /**
                 * One address record of five strings, parcelled in declaration order from
                 * addressId to address.
                 */
                public static class AddressItemBean implements Parcelable {

                    private String addressId;
                    private String linkman;
                    private String linkPhone;
                    private String code;
                    private String address;

                    public String getAddressId() {
                        return addressId;
                    }

                    public void setAddressId(String addressId) {
                        this.addressId = addressId;
                    }

                    public String getLinkman() {
                        return linkman;
                    }

                    public void setLinkman(String linkman) {
                        this.linkman = linkman;
                    }

                    public String getLinkPhone() {
                        return linkPhone;
                    }

                    public void setLinkPhone(String linkPhone) {
                        this.linkPhone = linkPhone;
                    }

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public AddressItemBean() {
                    }

                    /**
                     * Must mirror writeToParcel exactly; adding a field means adding the write and
                     * the read at the same position.
                     */
                    protected AddressItemBean(Parcel in) {
                        addressId = in.readString();
                        linkman = in.readString();
                        linkPhone = in.readString();
                        code = in.readString();
                        address = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                        parcel.writeString(addressId);
                        parcel.writeString(linkman);
                        parcel.writeString(linkPhone);
                        parcel.writeString(code);
                        parcel.writeString(address);
                    }

                    /**
                     * Looked up by name like the other CREATOR fields; newArray only allocates an
                     * empty array of the given size.
                     */
                    public static final Creator<AddressItemBean> CREATOR = new Creator<AddressItemBean>() {
                        @Override
                        public AddressItemBean createFromParcel(Parcel in) {
                            return new AddressItemBean(in);
                        }

                        @Override
                        public AddressItemBean[] newArray(int size) {
                            return new AddressItemBean[size];
                        }
                    };
                }
            }
        }
    }
}
