/*
 * Fetches the frequently used courier companies for a given type and holds the reply as a list of
 * name and code entries. The static method posts the type to EXPRESS_USUALLY, and the callback
 * receives this model. Each entry also has a select flag that is not read from the request body
 * and that the client sets locally.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;

public class ExpressUsuallyModel {

    private ArrayList<DataBean> data;

    /**
     * 常用快递公司
     */
    public static void sendExpressUsuallyRequest(String tag, String type, CustomerJsonCallBack_v1<ExpressUsuallyModel> callBack) {
        JSONObject params = new JSONObject();
        params.put("type", type);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.EXPRESS_USUALLY, params.toJSONString(), callBack);
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String code;
        /**
         * Neither constructor sets it, so every new entry starts unselected.
         */
        private boolean select;

        /**
         * No-argument constructor so the JSON mapper can create entries and fill them through the
         * setters.
         */
        public DataBean() {
        }

        /**
         * Builds an entry from name and code only, without a server reply; select stays false.
         */
        public DataBean(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
