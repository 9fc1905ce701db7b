/*
 * Holds a chat payload that EaseConversationList parses from JSON with fastjson. Its public fields
 * let the parser fill id, type, data and sendUser directly.
 */
package com.hyphenate.easeui.widget.chatrow.bean;

import java.io.Serializable;

/**
 * 我的消息体：以 JSON 放在环信文本消息里，type 决定 data 是哪种内容
 */
public class MyMsg implements Serializable {
    public String id;
    public String type;
    /**
     * Its shape depends on type, so callers convert it themselves.
     */
    public Object data;
    public MsgFrom sendUser;

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 消息类型，名字就是 type 字段里的值
     */
    public enum Type {
        text, img, aud, video, videoUploadPreview, goods, system, envelope
    }
}
