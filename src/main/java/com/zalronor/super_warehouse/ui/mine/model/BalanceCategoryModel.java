/*
 * Fetches the detail-category trees for balance, coin, partner income and deposit through four
 * senders that share one shape and one reply model. Each sender posts an empty JSON body to its
 * own API path, together with the caller's tag and a callback typed to this class. The reply is a
 * list of top-level categories, each holding child entries. Only the child entries are Parcelable,
 * so a chosen set can travel in an Intent or Bundle; the top-level beans cannot.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;
import java.util.List;

public class BalanceCategoryModel {

    private List<DataBean> data;

    /**
     * 余额明细分类
     */
    public static void sendBalanceCategoryRequest(String tag, CustomerJsonCallBack_v1<BalanceCategoryModel> callBack) {
        // The three senders below send the same "{}" body and differ only in the API path, so
        // another category kind would follow this shape with a new path.
        JSONObject params = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.BALANCE_CATEGORY, params.toJSONString(), callBack);
    }

    /**
     * 金币明细分类
     */
    public static void sendkucoinCategoryRequest(String tag, CustomerJsonCallBack_v1<BalanceCategoryModel> callBack) {
        JSONObject params = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.KUCOIN_CATEGORY, params.toJSONString(), callBack);
    }

    /**
     * 合伙人收益明细分类
     */
    public static void sendPartnerCategoryRequest(String tag, CustomerJsonCallBack_v1<BalanceCategoryModel> callBack) {
        JSONObject params = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PARTNER_CATEGORY, params.toJSONString(), callBack);
    }

    /**
     * 保证金明细分类
     */
    public static void sendWarrantCategoryRequest(String tag, CustomerJsonCallBack_v1<BalanceCategoryModel> callBack) {
        JSONObject params = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.WARRANT_CATEGORY, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One top-level category. The no-argument constructor lets a mapper build it, and the
     * two-argument one builds a category by hand with an empty child list.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * Starts as an empty list, so getChildren returns non-null for a bean with no children
         * unless setChildren is later given null.
         */
        private ArrayList<ChildrenBean> children = new ArrayList<>();

        public DataBean() {
        }

        public DataBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A leaf category. Its select flag is local state: parceling carries it, but no request in
         * this class sends it.
         */
        public static class ChildrenBean implements Parcelable {

            private String id;
            private String name;
            private boolean select;

            public ChildrenBean() {
            }

            public ChildrenBean(String id, String name, boolean select) {
                this.id = id;
                this.name = name;
                this.select = select;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them. Swapping the two
             * readString calls would silently put id's value into name.
             */
            protected ChildrenBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                select = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(id);
                parcel.writeString(name);
                // The boolean goes out as one byte, 1 or 0, and reads back as true for any
                // non-zero byte.
                parcel.writeByte((byte) (select ? 1 : 0));
            }

            /**
             * Android finds this static field by the name CREATOR to rebuild instances, and calls
             * newArray to size the arrays for parceled lists.
             */
            public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                @Override
                public ChildrenBean createFromParcel(Parcel in) {
                    return new ChildrenBean(in);
                }

                @Override
                public ChildrenBean[] newArray(int size) {
                    return new ChildrenBean[size];
                }
            };
        }
    }
}
