/*
 * Static helpers that rewrite strings (width conversion, digit grouping, quote removal) and
 * restyle a TextView's text or paint. Each works on its arguments alone and none keeps state.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextStyleUtils {
    /**
     * 将全角转换成半角字符
     *
     * @param input
     * @return
     */
    public static String toHalfWidth(final String input) {
        // Works on a copy of the chars. U+3000 becomes an ASCII space, and U+FF01..U+FF5E drop by
        // 65248 (0xFEE0) onto '!'..'~', e.g. U+FF21 becomes 'A'; every other char passes through.
        final char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }


    /**
     * 数字分割
     *
     * @param orginStr
     * @return
     */
    public static String groupByFour(final String orginStr) {
        // Reversing lets four-char chunks be cut from the start, which groups from the right end
        // of the original; e.g. "123456789" reverses to "987654321", builds "9876 5432 1" and
        // reverses back to "1 2345 6789".
        String resultString = "";
        final String reverse = new StringBuilder(orginStr).reverse().toString();
        for (int i = 0; i < reverse.length(); i++) {
            if ((i * 4 + 4) > reverse.length()) {
                resultString = resultString + reverse.substring(i * 4, reverse.length());
                break;
            }
            resultString = resultString + reverse.substring(i * 4, i * 4 + 4) + " ";
        }
        // A length that is a multiple of four leaves an empty last chunk after a trailing space,
        // removed here, so "12345678" gives "1234 5678"; an empty input returns "".
        if (resultString.endsWith(" ")) {
            resultString = resultString.substring(0, resultString.length() - 1);
        }
        System.err.println(new StringBuilder(resultString).reverse().toString());
        return new StringBuilder(resultString).reverse().toString();
    }

    /**
     * 删除书名号
     *
     * @param content
     * @return
     */
    public static String removeBookQuotes(final String content) {
        // Removes every 『 and 』, then trims whitespace at both ends.
        final Pattern pattern = Pattern.compile("[『』]");
        final Matcher matcher = pattern.matcher(content);
        return matcher.replaceAll("").trim();
    }

    /**
     * 字体加粗
     *
     * @param textView
     * @param isBold
     */
    public static void setTextBold(final TextView textView, final boolean isBold) {
        // Fake bold is set on the view's own paint, so it applies to all text the view draws.
        final TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(isBold);
    }

    /**
     * 高亮显示
     *
     * @param topic
     * @param tvTitle
     * @param title
     * @param keyword
     * @param color
     */
    public static void highlightText(final Context topic, final TextView tvTitle,
                                     final String title, final String keyword, final int color) {
        // Only the first occurrence is colored; if the keyword is absent the view is left
        // untouched.
        final int qIndex = title.indexOf(keyword);
        if (qIndex == -1) return;
        highlightRange(topic, tvTitle, title, qIndex, qIndex + keyword.length(), color);
    }

    /**
     * 高亮某个范围
     *
     * @param topic
     * @param tvTitle
     * @param title
     * @param begin
     * @param end
     * @param color
     */
    public static void highlightRange(final Context topic, final TextView tvTitle,
                                      final String title, final int begin, final int end,
                                      final int color) {
        // Replaces the view's whole text with title. color is a color resource ID resolved through
        // the context, and begin (inclusive) to end (exclusive) must lie within title.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        final SpannableStringBuilder style = new SpannableStringBuilder(title);
        style.setSpan(
                new ForegroundColorSpan(topic.getResources().getColor(color)), begin,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(style);
    }

}
