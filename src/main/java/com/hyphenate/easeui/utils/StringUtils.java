/*
 * Joins the given value, an "@" and the current time in epoch milliseconds into one string.
 */
package com.hyphenate.easeui.utils;

/**
 * 字符操作相关的工具类
 */

public class StringUtils {


    // 获取会话.
    public static String getChatConverstation(String from) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(from);
        stringBuilder.append("@").append(System.currentTimeMillis());
        return stringBuilder.toString();
    }



}
