/*
 * Fetches the account's coin summary. sendKucoinInfoRequest builds no parameters and passes the
 * resulting JSON text, the KUCOIN_INFO path and the caller's callback to JsonRequestData. The
 * reply holds the usual result block with a success flag and a message. It also holds a data block
 * with a coin id, an integer count and three figures kept as text.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class KucoinInfoModel {

    private DataBean data;
    private ResultBean result;

    /**
     * 查询快币数量
     */
    public static void sendKucoinInfoRequest(String where, CustomerJsonCallBack_v1<KucoinInfoModel> callBack_v) {
        // The map stays empty, and fastjson serialises it to "{}", so the request carries a JSON
        // body but no fields.
        HashMap<String, Object> params = new HashMap<>();
        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.KUCOIN_INFO, JSON.toJSONString(params), callBack_v);
    }

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {

        private String coinId;
        /**
         * coinNum is the only numeric field. predict, total and yesterday are Strings, so any
         * arithmetic or numeric formatting on them needs the caller to parse them first. A
         * non-numeric value would then fail at that parse, not during binding here.
         */
        private int coinNum;
        private String predict;
        private String total;
        private String yesterday;

        public String getCoinId() {
            return coinId;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public String getPredict() {
            return predict;
        }

        public String getTotal() {
            return total;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setCoinId(String coinId) {
            this.coinId = coinId;
        }

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }

        public void setPredict(String predict) {
            this.predict = predict;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }
    }
}
