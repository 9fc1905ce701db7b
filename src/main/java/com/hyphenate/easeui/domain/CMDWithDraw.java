/*
 * Holds the id of a withdrawn message and the sender's remark name. An instance is built either
 * directly or by parsing JSON with Gson, and getSendRemarkName turns a null or empty name into "".
 */
package com.hyphenate.easeui.domain;

import android.text.TextUtils;

import com.google.gson.Gson;

public class CMDWithDraw {
    private String messageId;
    private String sendRemarkName;

    public CMDWithDraw(String messageId, String sendRemarkName) {
        this.messageId = messageId;
        this.sendRemarkName = sendRemarkName;
    }

    /**
     * 创建撤回消息
     */
    public static CMDWithDraw newIntant(String messageId, String sendRemarkName){
        return new CMDWithDraw(messageId, sendRemarkName);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSendRemarkName() {
        return TextUtils.isEmpty(sendRemarkName) ? "" : sendRemarkName;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSendRemarkName(String sendRemarkName) {
        this.sendRemarkName = sendRemarkName;
    }

    /**
     * 解析撤回消息
     */
    public static CMDWithDraw newIntant(String json){
        // Null or empty input returns null, so callers must check the result before using it.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        // Gson fills fields by name from the keys "messageId" and "sendRemarkName", and any key
        // missing from the JSON leaves that field null.
        return new Gson().fromJson(json, CMDWithDraw.class);
    }
}
