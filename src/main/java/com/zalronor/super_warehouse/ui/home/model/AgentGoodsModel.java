/*
 * Fetches one page of agent goods and carries the reply so it can be passed between Android
 * components. sendAgentGoodsRequest nests pageNum and a fixed page size inside a page object and
 * posts it to the AGENT_GOODS path. The reply fills result, total and a list of
 * HomeListItemModel.InfosBean items. This class and its ResultBean both implement Parcelable, and
 * each writeToParcel must keep the same order as its Parcel constructor, because a Parcel is read
 * back by position.
 */
package com.zalronor.super_warehouse.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class AgentGoodsModel implements Parcelable {

    private ResultBean result;
    private int total;
    private List<HomeListItemModel.InfosBean> data;

    public AgentGoodsModel(){

    }

    /**
     * The body sent is {"page":{"pageNum":pageNum,"pageSize":"10"}}, with both values as strings,
     * so callers move between pages only through pageNum.
     */
    public static void sendAgentGoodsRequest(String url, String pageNum, CustomerJsonCallBack_v1<AgentGoodsModel> callBack){
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum",pageNum);
        page.put("pageSize","10");
        params.put("page",page);
        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.AGENT_GOODS,params.toJSONString(),callBack);
    }

    public List<HomeListItemModel.InfosBean> getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<HomeListItemModel.InfosBean> data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ResultBean implements Parcelable {
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        private String message;
        private boolean success;

        public ResultBean(){

        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(message);
            // The boolean travels as one byte, 1 or 0, and is read back as true for any non-zero
            // byte.
            parcel.writeByte((byte) (success ? 1 : 0));
        }

        protected ResultBean(Parcel in) {
            message = in.readString();
            success = in.readByte() != 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is result, total, data. writeParcelable stores ResultBean's class name before
        // its fields, which is why the constructor reads it back with a class loader.
        parcel.writeParcelable(result,i);
        parcel.writeInt(total);
        parcel.writeTypedList(data);
    }

    public static final Creator<AgentGoodsModel> CREATOR = new Creator<AgentGoodsModel>() {
        @Override
        public AgentGoodsModel createFromParcel(Parcel in) {
            return new AgentGoodsModel(in);
        }

        @Override
        public AgentGoodsModel[] newArray(int size) {
            return new AgentGoodsModel[size];
        }
    };

    protected AgentGoodsModel(Parcel in) {
        result=in.readParcelable(ResultBean.class.getClassLoader());
        total=in.readInt();
        // createTypedArrayList uses InfosBean.CREATOR, so the list items must themselves be
        // Parcelable. A null list written by writeTypedList comes back as null.
        data=in.createTypedArrayList(HomeListItemModel.InfosBean.CREATOR);
    }
}
