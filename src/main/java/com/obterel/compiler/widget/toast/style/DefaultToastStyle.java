/*
 * Fixed style values: centered with no offset, white 14 sp text on 0xCC000000, 6 dp corners and 12
 * dp padding; ToastUtils scales the dp values by density.
 */
package com.obterel.compiler.widget.toast.style;

import android.view.Gravity;

import com.obterel.compiler.widget.toast.ToastStyle;

/**
 * 默认吐司样式：屏幕居中，半透明黑底白字
 */
public class DefaultToastStyle implements ToastStyle {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getCornerRadius() {
        return 6;
    }

    @Override
    public int getPadding() {
        return 12;
    }
}
