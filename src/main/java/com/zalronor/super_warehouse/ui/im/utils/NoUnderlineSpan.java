/*
 * Overrides UnderlineSpan's drawing so the span turns underlining off instead of on, leaving other
 * paint settings untouched.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 不带下划线  默认是的
 */
public class NoUnderlineSpan  extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
