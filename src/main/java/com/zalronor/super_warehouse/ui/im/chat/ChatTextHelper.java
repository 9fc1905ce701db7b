/*
 * Shows chat text in a TextView. When linkify is set, each web address found with Android's
 * Patterns.WEB_URL becomes a clickable span.
 */
package com.zalronor.super_warehouse.ui.im.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import com.zalronor.super_warehouse.ui.im.utils.ClickableLinkSpan;

import java.util.regex.Matcher;

/**
 * 显示聊天文字
 */
public class ChatTextHelper {

    /**
     * 把 content 显示在 textView 上；linkify 时其中的网址可以点，singleLine 时只显示一行。tag 这里不用。
     */
    public static void displayText(Context context, String content, boolean linkify, String tag,
                                   TextView textView, boolean singleLine) {
        SpannableString text = new SpannableString(content);
        if (linkify) {
            Matcher matcher = Patterns.WEB_URL.matcher(content);
            // Each match gets its own ClickableLinkSpan covering exactly its characters.
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is typed at its edges.
            while (matcher.find()) {
                text.setSpan(new ClickableLinkSpan(context, matcher.group()), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The spans only respond to taps with LinkMovementMethod in place. When linkify is
            // false, the view keeps whatever movement method it already had.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setSingleLine(singleLine);
        textView.setText(text);
    }
}
