/*
 * Requests the tracking history for one shipping number and holds the reply.
 * sendLogisticsTrajectoryRequest posts the number to LOGISTICS_TRAJECTORY, and the callback
 * receives this model. Its data carries a courier name, a type string and a list of time and
 * status steps.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class LogisticsTrajectoryModel {

    private DataBean data;

    /**
     * 物流轨迹
     *
     * @param shippingCode 快递单号
     */
    public static void sendLogisticsTrajectoryRequest(String tag, String shippingCode, CustomerJsonCallBack_v1<LogisticsTrajectoryModel> callBack) {
        JSONObject params = new JSONObject();
        // Only the tracking number is sent, with no courier code alongside it.
        params.put("shippingCode", shippingCode);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.LOGISTICS_TRAJECTORY, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;
        private String expName;
        /**
         * Steps in the order the reply lists them. The field stays null if the reply has no list,
         * so check it before iterating.
         */
        private List<ListBean> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExpName() {
            return expName;
        }

        public void setExpName(String expName) {
            this.expName = expName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Both fields are raw strings from the reply; no date parsing or sorting happens here.
             */
            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
