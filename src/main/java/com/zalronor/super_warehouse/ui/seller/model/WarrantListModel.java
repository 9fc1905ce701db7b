/*
 * Requests the warrant list for a shop and describes the reply: a result object with a success
 * flag and message, and a list of warrant rows. sendWarrantListRequest sends only the shop URI in
 * its JSON body to the WARRANT_LIST path through JsonRequestData. Each row implements Parcelable,
 * so it can travel in an Intent or Bundle and be rebuilt on the other side through CREATOR.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class WarrantListModel {

    private ResultBean result;
    private List<DataBean> data;

    /**
     * By default fastjson drops a null-valued key, so a null shopUri leaves an empty JSON object
     * as the request body.
     */
    public static void sendWarrantListRequest(final String tag, String shopUri, CustomerJsonCallBack_v1<WarrantListModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopUri", shopUri);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.WARRANT_LIST, jsonObject.toJSONString(), callback);
    }

    public List<DataBean> getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * All five fields are strings, including money and createTime, so any numeric or date parsing
     * is left to callers.
     */
    public static class DataBean implements Parcelable {

        private String warrantSuccessId;
        private String warrantId;
        private String status;
        private String createTime;
        private String money;

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getWarrantId() {
            return warrantId;
        }

        public String getWarrantSuccessId() {
            return warrantSuccessId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWarrantId(String warrantId) {
            this.warrantId = warrantId;
        }

        public void setWarrantSuccessId(String warrantSuccessId) {
            this.warrantSuccessId = warrantSuccessId;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor. This
         * one keeps new DataBean() available.
         */
        public DataBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.warrantSuccessId);
            dest.writeString(this.warrantId);
            dest.writeString(this.status);
            dest.writeString(this.createTime);
            dest.writeString(this.money);
        }

        protected DataBean(Parcel in) {
            this.warrantSuccessId = in.readString();
            this.warrantId = in.readString();
            this.status = in.readString();
            this.createTime = in.readString();
            this.money = in.readString();
        }

        /**
         * Android finds this field by name when unparcelling, so it must stay public static final
         * and be named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Returns zero because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
