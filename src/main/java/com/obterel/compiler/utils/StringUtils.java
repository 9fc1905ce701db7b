/*
 * Null-tolerant string checks; isEmpty treats whitespace-only text as empty, the same way
 * StringUtils2.isEmpty does.
 */
package com.obterel.compiler.utils;

/**
 * 字符串判空与清理
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 转为空串，并去掉首尾空白
     */
    public static String clean(String str) {
        return str == null ? "" : str.trim();
    }
}
