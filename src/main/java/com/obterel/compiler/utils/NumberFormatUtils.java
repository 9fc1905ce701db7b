/*
 * Formats a double with a DecimalFormat pattern built on each call.
 */
package com.obterel.compiler.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字按格式显示，如 format("0.00", 12.5) 得到 "12.50"
 */
public class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String format(String pattern, double value) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so format("0", 12.5) gives "13"
        // instead of "12".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }
}
