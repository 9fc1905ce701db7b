/*
 * Holds a paged fans-list response and builds its two request bodies. The top-level data is a
 * DataBeanX carrying count strings and its own nested data list of DataBean rows, so a row is
 * reached via getData().getData(). sendFansListRequest and sendExclusiveFansListRequest both page
 * with a size of "10". They post to different paths, and they map their arguments to different
 * JSON keys.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class FansListModel {


    /**
     * The JSON nests two data levels: the outer data object holds the counts, and its inner data
     * array holds the rows.
     */
    private DataBeanX data;
    private ResultBean result;

    public DataBeanX getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This status block also carries a code string and a long timestamp; timestamp defaults to 0
     * when absent.
     */
    public static class ResultBean {
        private String code;
        private boolean success;
        private String message;
        private long timestamp;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Summary counts are kept as Strings, and the row list sits alongside them in the same object.
     */
    public static class DataBeanX {
        private String agentNum;
        private String fansNum;
        private String supplierNum;
        private String userAccountId;
        private List<DataBean> data;

        public String getAgentNum() {
            return agentNum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getSupplierNum() {
            return supplierNum;
        }

        public String getUserAccountId() {
            return userAccountId;
        }

        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public void setSupplierNum(String supplierNum) {
            this.supplierNum = supplierNum;
        }

        public void setUserAccountId(String userAccountId) {
            this.userAccountId = userAccountId;
        }

        /**
         * The data list is printed with the list's own toString. DataBean does not override
         * toString, so each row shows only its default Object form.
         */
        @Override
        public String toString() {
            return "DataBeanX{" +
                    "agentNum='" + agentNum + '\'' +
                    ", fansNum='" + fansNum + '\'' +
                    ", supplierNum='" + supplierNum + '\'' +
                    ", userAccountId='" + userAccountId + '\'' +
                    ", data=" + data +
                    '}';
        }

        /**
         * One row of the list. fansId is an int and defaults to 0 when missing, and supplier and
         * dialogConnect default to false.
         */
        public static class DataBean {
            private String userAccountId;
            private int fansId;
            private String nickname;
            private String type;
            private String level;
            private String shopUri;
            private String headimg;
            private boolean supplier;
            private boolean dialogConnect;

            public int getFansId() {
                return fansId;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getLevel() {
                return level;
            }

            public String getNickname() {
                return nickname;
            }

            public String getShopUri() {
                return shopUri;
            }

            public String getType() {
                return type;
            }

            public String getUserAccountId() {
                return userAccountId;
            }

            public boolean isDialogConnect() {
                return dialogConnect;
            }

            public boolean isSupplier() {
                return supplier;
            }

            public void setDialogConnect(boolean dialogConnect) {
                this.dialogConnect = dialogConnect;
            }

            public void setFansId(int fansId) {
                this.fansId = fansId;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setShopUri(String shopUri) {
                this.shopUri = shopUri;
            }

            public void setSupplier(boolean supplier) {
                this.supplier = supplier;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserAccountId(String userAccountId) {
                this.userAccountId = userAccountId;
            }
        }
    }



    /*粉丝 我的团队*/
    public static void sendFansListRequest(String tag, String agentPageNum, String agent, String type, CustomerJsonCallBack_v1<FansListModel> callBack_v1 ){
        // The agent argument is sent under the key supplierId, and type is passed through
        // unchanged. agentPageNum becomes page.pageNum with a page size of "10".
        JSONObject jsonObject = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum",agentPageNum);
        page.put("pageSize","10");
        jsonObject.put("supplierId",agent);
        jsonObject.put("page",page);
        jsonObject.put("type",type);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.FANS_LIST,jsonObject.toJSONString(), callBack_v1);
    }


    /*独家粉丝 谁是达人*/
    public static void sendExclusiveFansListRequest(String tag,String agentPageNum ,String agent, String shopUrl , CustomerJsonCallBack_v1<FansListModel> callBack_v1){
        // The agent argument is sent under the key type here, not supplierId, and no supplierId
        // key is written at all. keyword is added only when StringUtils2.isEmpty reports shopUrl
        // as non-empty. For example, with shopUrl "" the body carries just page and type.
        JSONObject jsonObject = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum",agentPageNum);
        page.put("pageSize","10");
        jsonObject.put("page",page);
        jsonObject.put("type",agent);
        if (!StringUtils2.isEmpty(shopUrl)){
            jsonObject.put("keyword",shopUrl);
        }
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.EXCLUSIVE_FANS_LIST,jsonObject.toJSONString(), callBack_v1);
    }

    /**
     * Prints data through DataBeanX.toString. result has no toString override, so it appears in
     * its default Object form.
     */
    @Override
    public String toString() {
        return "FansListModel{" +
                "data=" + data +
                ", result=" + result +
                '}';
    }
}
