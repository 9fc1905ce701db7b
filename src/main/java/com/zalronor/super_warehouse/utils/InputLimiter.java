/*
 * Two separate text helpers: one caps numeric input in an EditText, and the other builds agreement
 * sentences whose bracketed titles are tappable links. The cap works through a single TextWatcher
 * stored on the instance, so one InputLimiter manages one capped field at a time. The link methods
 * build a SpannableStringBuilder with appendLink and pass it to showText, which applies size,
 * spacing and the movement method that makes the spans clickable.
 */
package com.zalronor.super_warehouse.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.super_warehouse.constant.ApiConfig;

import java.math.BigDecimal;

/**
 * 输入框数值上限，以及协议文字里可点击的协议名
 */
public class InputLimiter {

    /**
     * Kept so that the next limitMaxValue call can detach it before attaching a new one.
     */
    private TextWatcher maxValueWatcher;

    /**
     * 输入的数大于 maxValue 时改为 maxValue。同一个 InputLimiter 再次调用时，新的上限替换旧的。
     */
    public void limitMaxValue(final EditText editText, final String maxValue) {
        // Removes the old watcher only from the field passed now; if an earlier call used a
        // different EditText, its watcher stays attached there.
        if (maxValueWatcher != null) {
            editText.removeTextChangedListener(maxValueWatcher);
        }
        maxValueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Empty text, a missing cap and a lone dot are left alone, since none of them
                // parses as a number yet.
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(maxValue) || ".".equals(text)) {
                    return;
                }
                try {
                    // BigDecimal compares by value, so with maxValue "100" the input "100.00" is
                    // kept and "100.5" is replaced.
                    if (new BigDecimal(text).compareTo(new BigDecimal(maxValue)) > 0) {
                        // setText fires this watcher again, but the new text equals maxValue, the
                        // comparison gives 0 and nothing more happens.
                        editText.setText(maxValue);
                        // Moves the cursor to the end of the replaced text so typing continues
                        // after it.
                        editText.setSelection(editText.getText().length());
                    }
                } catch (NumberFormatException e) {
                    // 不是数字的输入不处理
                }
            }
        };
        editText.addTextChangedListener(maxValueWatcher);
    }

    /**
     * 登录、注册时的“用户协议”和“隐私政策”
     *
     * @param textSize    字号（sp）
     * @param lineSpacing 行间距（dp）
     */
    public void setAgreementLinks(Context context, TextView textView, int textSize, int lineSpacing, LinkClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意");
        // Each link carries a full page URL built by ApiConfig.url from a path, and the listener
        // receives that URL on tap.
        appendLink(builder, "《用户协议》", ApiConfig.url("/h5/userAgreement.html"), listener);
        builder.append("和");
        appendLink(builder, "《隐私政策》", ApiConfig.url("/h5/privacyPolicy.html"), listener);
        showText(context, textView, textSize, lineSpacing, builder);
    }

    /**
     * 发布商品时的“发布协议”，协议内容由调用方自己去取
     */
    public void setProtocolText(Context context, TextView textView, int textSize, LinkClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意");
        // This link carries an empty URL, so the listener gets only the title and must fetch the
        // protocol itself.
        appendLink(builder, "《发布协议》", "", listener);
        showText(context, textView, textSize, 0, builder);
    }

    private void appendLink(SpannableStringBuilder builder, final String title, final String url, final LinkClickListener listener) {
        // start is taken before the append, so the span covers exactly the appended title.
        int start = builder.length();
        builder.append(title);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as 和, from joining the link
        // span.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onLinkClick(title, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF3531"));
                // Drops the default underline; the colour set just above replaces the default link
                // colour.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void showText(Context context, TextView textView, int textSize, int lineSpacing, CharSequence text) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // lineSpacing is converted from dp to pixels and added as extra spacing, while the
        // multiplier 1.0 keeps normal line height; setProtocolText passes 0, so it gets no extra
        // spacing.
        textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing,
                context.getResources().getDisplayMetrics()), 1.0f);
        // A transparent highlight hides the background colour a tap on a span would otherwise
        // show.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface LinkClickListener {
        void onLinkClick(String title, String url);
    }
}
