/*
 * Sends the app's version to the server and holds the answer. sendVersionRequest puts the given
 * version string under "version" in a fastjson JSONObject. It passes the text to
 * JsonRequestData.requesNetWork, together with the caller's id, the VERSION_CHECK path and a
 * callback parameterized with this class. The reply's data gives a version number, a download
 * string, a force flag and a creation time, and its result gives a message and a flag.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class VersionModel {

    private DataBean data;
    private ResultBean result;

    /**
     * Example: version "12" produces the body {"version":"12"}, sent as a string even though
     * DataBean holds version as an int.
     */
    public static void sendVersionRequest(String id,String version, CustomerJsonCallBack_v1<VersionModel> callBack){
        JSONObject jsonObj=new JSONObject();
        jsonObj.put("version",version);
        JsonRequestData.requesNetWork(id, ApiPath.VERSION_CHECK,jsonObj.toJSONString(),callBack);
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

    public static class DataBean {

        private String createTime;
        private String download;
        /**
         * Defaults to false when the reply omits the key.
         */
        private boolean force;
        /**
         * An int, while the request sends a string, so comparing the two needs a parse on one
         * side.
         */
        private int version;

        public String getCreateTime() {
            return createTime;
        }

        public String getDownload() {
            return download;
        }

        public boolean isForce() {
            return force;
        }

        public int getVersion() {
            return version;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class ResultBean {

        private String message;
        /**
         * The accessors isUccess and setUccess give this flag the bean property name uccess, which
         * is the key a binder matches it to.
         */
        private boolean uccess;

        public String getMessage() {
            return message;
        }

        public boolean isUccess() {
            return uccess;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setUccess(boolean uccess) {
            this.uccess = uccess;
        }
    }
}
