/*
 * Reads the account's draw counts. sendLotteryNumRequest sends a parameterless JSON body to the
 * LOTTERY_NUM path through JsonRequestData, with a callback typed to this class. The reply has a
 * result block with a success flag and a message. It also has a data block with two counts and the
 * account id.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class LotteryNumModel {

    private DataBean data;
    private ResultBean result;

    /**
     * 查询抽奖次数信息
     */
    public static void sendLotteryNumRequest(String where, CustomerJsonCallBack_v1<LotteryNumModel> objectCustomerJsonCallBack_v1) {
        // Nothing is put into the map, so the serialised body is always "{}".
        HashMap<String, Object> map = new HashMap<>();
        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.LOTTERY_NUM, JSON.toJSONString(map), objectCustomerJsonCallBack_v1);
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

        /**
         * Both counts are ints that read 0 until set, so getFreeNum and getPrizeNum cannot tell a
         * count that was never set from a real count of zero.
         */
        private int freeNum;//免费次数
        private int prizeNum;//付费次数
        /**
         * Numeric here, whereas the winner block of LuckyDrawHeadModel keeps userAccountId as a
         * String.
         */
        private int userAccountId;

        public int getFreeNum() {
            return freeNum;
        }

        public int getPrizeNum() {
            return prizeNum;
        }

        public int getUserAccountId() {
            return userAccountId;
        }

        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public void setPrizeNum(int prizeNum) {
            this.prizeNum = prizeNum;
        }

        public void setUserAccountId(int userAccountId) {
            this.userAccountId = userAccountId;
        }
    }
}
