/*
 * Converts dp to pixels using the Application's display density.
 */
package com.obterel.compiler.utils;

/**
 * dp 转 px
 */
public class DimenUtils {

    private DimenUtils() {
    }

    public static int dp2px(float dp) {
        float density = ClickUtils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.625 is 26.25, which
        // gives 26.
        return (int) (dp * density + 0.5F);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }
}
