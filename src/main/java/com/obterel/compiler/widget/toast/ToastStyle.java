package com.obterel.compiler.widget.toast;

/**
 * 吐司样式
 */
public interface ToastStyle {

    int getGravity();

    int getYOffset();

    int getBackgroundColor();

    int getTextColor();

    /** 文字大小，单位 sp */
    float getTextSize();

    /** 圆角，单位 dp */
    int getCornerRadius();

    /** 内边距，单位 dp */
    int getPadding();
}
