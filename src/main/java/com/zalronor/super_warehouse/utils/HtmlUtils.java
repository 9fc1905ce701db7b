/*
 * Shows server-supplied HTML in a TextView with its links made tappable.
 */
package com.zalronor.super_warehouse.utils;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * 把服务器给的 HTML（协议、规则）显示在 TextView 上，其中的链接可以点击
 */
public class HtmlUtils {

    public static void setHtmlText(Activity activity, TextView textView, String html) {
        // A null html becomes an empty string before parsing, so a null input clears the text.
        textView.setText(Html.fromHtml(html == null ? "" : html));
        // Without LinkMovementMethod the parsed link spans would be drawn but would not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
