/*
 * Holds one page of system notices plus a result status, and sends the request that fetches them.
 * sendChatSystemMessageRequest builds a JSON body shaped as {page:{pageNum, pageSize}, type} and
 * hands it, with the token, to JsonRequestData. The callback it receives is typed to this class,
 * so the reply is delivered as a ChatSystemMessageModel whose result and data are read through the
 * getters. ResultBean carries a message text and a success flag, and DataBean carries one notice
 * with every field kept as a string.
 */
package com.zalronor.super_warehouse.ui.im.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class ChatSystemMessageModel {

    private ResultBean result;
    private List<DataBean> data;

    /**
     * The page argument goes through unchanged as a string, so page "2" is sent as pageNum "2".
     * pageSize is fixed at "10", so a caller stepping through pages should raise pageNum by one
     * for each further ten items. The type argument is also sent as given.
     */
    public static void sendChatSystemMessageRequest(String imtoken, String page, String type, CustomerJsonCallBack_v1<ChatSystemMessageModel> callBack) {

        JSONObject jsonObject = new JSONObject();
        JSONObject jpage = new JSONObject();
        jpage.put("pageNum", page);
        jpage.put("pageSize", "10");
        jsonObject.put("page", jpage);
        jsonObject.put("type",type);
        JsonRequestData.requesNetWork(imtoken, ApiConfig.ApiPath.CHAT_SYSTEM_MESSAGE, jsonObject.toJSONString(), callBack);
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Status part of the reply, kept apart from data so a caller can test isSuccess before
     * touching the notice list.
     */
    public static class ResultBean {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * One notice. createTime and status are plain strings, so any date parsing or status
     * comparison has to happen in the caller.
     */
    public static class DataBean {

        private String content;
        private String createTime;
        private String noticeId;
        private String pic;
        private String skipUrl;
        private String status;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
