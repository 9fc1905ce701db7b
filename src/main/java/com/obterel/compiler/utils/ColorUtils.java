/*
 * Returns the current display width in pixels from the Application's resources, so ClickUtils.init
 * must have run.
 */
package com.obterel.compiler.utils;

/**
 * 屏幕宽度（聊天图片按它取缩略图尺寸）
 */
public class ColorUtils {

    private ColorUtils() {
    }

    public static int screenWidth() {
        return ClickUtils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
