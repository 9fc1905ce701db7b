/*
 * Reads display size from the Application's resources and rebuilds colors with a new alpha.
 */
package com.obterel.compiler.utils;

import android.graphics.Color;

/**
 * 屏幕尺寸与颜色透明度
 */
public class ColorUtils2 {

    private ColorUtils2() {
    }

    public static int getScreenHeight() {
        return ClickUtils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return ClickUtils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 把 color 的透明度换成 alpha（0~1），如 withAlpha(0.3F, 0xFFFF0000) 得到 0x4CFF0000
     */
    public static int withAlpha(float alpha, int color) {
        // alpha * 255 is truncated, so 0.3 gives 76.5 and then 76; the red, green and blue
        // channels are kept.
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
