/*
 * Requests the gold coin area task list and holds the returned tasks. The request posts an empty
 * JSON object with the caller's tag. Each DataBean describes one task with its reward and progress
 * counts.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class GoldCoinAreaModel {

    private List<DataBean> data;

    /**
     * 金币专区任务列表
     */
    public static void sendGoldCoinAreaRequest(String tag, CustomerJsonCallBack_v1<GoldCoinAreaModel> callBack) {
        JSONObject params = new JSONObject();
        // No filters are sent, so the body is the empty JSON object {}.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.GOLD_COIN_AREA, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int coinTaskId;
        private String name;
        private String description;
        private String pic;
        /**
         * rewardNum, taskNum, completeNum and continueNum are ints, so a missing value reads as 0
         * rather than null.
         */
        private int rewardNum;
        private int taskNum;
        private int completeNum;
        private int continueNum;

        /**
         * Declaring the five-argument constructor removes Java's implicit no-argument one, so it
         * is written out for code that creates an empty bean and fills it through setters.
         */
        public DataBean() {
        }

        /**
         * Argument order is id, description, name, reward, picture, with description before name;
         * taskNum, completeNum and continueNum stay 0.
         */
        public DataBean(int coinTaskId, String description, String name, int rewardNum, String pic) {
            this.coinTaskId = coinTaskId;
            this.description = description;
            this.name = name;
            this.rewardNum = rewardNum;
            this.pic = pic;
        }

        public int getCoinTaskId() {
            return coinTaskId;
        }

        public void setCoinTaskId(int coinTaskId) {
            this.coinTaskId = coinTaskId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }

        public int getContinueNum() {
            return continueNum;
        }

        public void setContinueNum(int continueNum) {
            this.continueNum = continueNum;
        }
    }
}
