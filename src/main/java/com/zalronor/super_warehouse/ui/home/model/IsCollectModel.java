/*
 * Asks the server whether one item is collected and holds the reply. sendIsCollectRequest wraps
 * the caller's id in a one-key JSON object and hands it, with the caller's tag and the IS_COLLECT
 * path, to JsonRequestData, along with a callback typed to this class. The reply has two blocks: a
 * result block with a success flag and a message, and a data block with the goods id, the account
 * id and the collect flag.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class IsCollectModel {

    private DataBean data;
    private ResultBean result;

    /**
     * 查询收藏状态
     */
    public static void sendIsCollectRequest(String where, String commodityId, CustomerJsonCallBack_v1<IsCollectModel> callBack_v) {
        HashMap<String, Object> params = new HashMap<>();
        // The id goes out as a String under "goodsId", while DataBean keeps goodsId as an int, so
        // the same key has two types across request and reply.
        params.put("goodsId", commodityId);
        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.IS_COLLECT, JSON.toJSONString(params), callBack_v);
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

        private int goodsId;
        private int userAccountId;
        /**
         * Primitive, so it reads false until setCollect runs.
         */
        private boolean collect;

        public int getGoodsId() {
            return goodsId;
        }

        public int getUserAccountId() {
            return userAccountId;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setUserAccountId(int userAccountId) {
            this.userAccountId = userAccountId;
        }
    }
}
