package com.hyphenate.easeui;

/**
 * 聊天界面用到的常量
 */
public class EaseConstant {
    /**
     * 单聊
     */
    public static final int CHATTYPE_SINGLE = 1;
    /**
     * 群聊
     */
    public static final int CHATTYPE_GROUP = 2;
}
