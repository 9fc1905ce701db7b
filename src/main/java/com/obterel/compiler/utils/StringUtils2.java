/*
 * Static string helpers: a blank check, a set of aliases that all return nullToEmpty, and display
 * formatting for amounts and phone numbers. formatNum parses through BigDecimal and falls back to
 * the input when parsing fails.
 */
package com.obterel.compiler.utils;

import java.math.BigDecimal;

/**
 * 字符串工具类：判空、空值转换、数字与手机号的显示格式
 */
public class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * null、空串或只含空白时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 转为空串，其余原样返回
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String emptyIfNull(String str) {
        return nullToEmpty(str);
    }

    public static String safeText(String str) {
        return nullToEmpty(str);
    }

    public static String safeString(String str) {
        return nullToEmpty(str);
    }

    public static String toSafeText(String str) {
        return nullToEmpty(str);
    }

    public static String toDisplayText(String str) {
        return nullToEmpty(str);
    }

    public static String formatText(String str) {
        return nullToEmpty(str);
    }

    public static String format(String str) {
        return nullToEmpty(str);
    }

    public static String normalize(String str) {
        return nullToEmpty(str);
    }

    public static String formatTime(String str) {
        return nullToEmpty(str);
    }

    /**
     * 数量/金额显示：去掉小数末尾多余的0，如 "12.50" 显示 "12.5"，"100.00" 显示 "100"；
     * 空值显示 "0"，不是数字时原样返回。结果仍可被 BigDecimal 解析。
     */
    public static String formatNum(String num) {
        if (isEmpty(num)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(num.trim());
            // Any zero value, such as "0.00" or "-0", returns "0" directly.
            if (value.signum() == 0) {
                return "0";
            }
            // toPlainString avoids exponent form: "100.00" strips to 1E+2, which prints as "100".
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Returns the original untrimmed text, so "abc " comes back unchanged.
            return num;
        }
    }

    public static String formatNumber(String num) {
        return formatNum(num);
    }

    /**
     * 手机号中间四位打码，如 13812345678 显示 138****5678；不足11位的原样返回
     */
    public static String maskPhone(String phone) {
        // Length is measured before trimming, and whitespace-only input comes back unchanged.
        if (isEmpty(phone) || phone.length() < 11) {
            return nullToEmpty(phone);
        }
        // Keeps the first three and last four characters whatever the length, so a 12-character
        // value has five middle characters replaced by four stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
