/*
 * Display helpers for a millisecond timestamp given as a string and for a countdown given in
 * seconds.
 */
package com.obterel.compiler.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils2 {

    private TimeUtils2() {
    }

    /**
     * 毫秒时间戳（字符串）按 pattern 格式化；不是数字时原样返回
     */
    public static String formatTime(String millis, String pattern) {
        if (StringUtils2.isEmpty(millis)) {
            return "";
        }
        try {
            long time = Long.parseLong(millis.trim());
            // Uses the default time zone, with Locale.CHINA for any month or weekday names in the
            // pattern.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * 剩余秒数显示为 "mm分ss秒"，如 125 显示 "02分05秒"
     */
    public static String formatCountdown(long seconds) {
        if (seconds < 0) {
            // Negative values show as "00分00秒".
            seconds = 0;
        }
        // Minutes have no upper limit, so 6000 seconds shows "100分00秒".
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }
}
