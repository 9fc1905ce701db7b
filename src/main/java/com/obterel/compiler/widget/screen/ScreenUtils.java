/*
 * Reads display density, screen size and system bar heights, caching each value in a static field.
 * Each getter computes its value only while the cached field is 0 or less. After that it returns
 * the stored value for any context or activity, including after a configuration change. dp2px
 * builds on the cached density.
 */
package com.obterel.compiler.widget.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

/**
 * @describe：屏幕信息相关工具类
 */

public class ScreenUtils {
    private static float density;
    private static int screenHeight;
    private static int screenWidth;
    private static int statusBarHeight;
    private static int navigationBarHeight;

    public static float getDensity(Context context){
        // A result of 0 is not kept as cached, so the next call reads the metrics again.
        if (density <= 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static int getScreenHeight(Context context){
        if (screenHeight <= 0) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context){
        if (screenWidth <= 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public static int getNavigationBarHeight(Activity activity){
        if (navigationBarHeight <= 0) {
            Resources resources = activity.getResources();
            // Looks up the framework's dimension by name. An identifier of 0 means it does not
            // exist.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                try {
                    navigationBarHeight = resources.getDimensionPixelSize(identifier);
                } catch (Resources.NotFoundException e) {
                    // On failure the field stays 0 and the next call tries again.
                    e.printStackTrace();
                }
            }
        }
        return navigationBarHeight;
    }

    public static int getStatusBarHeight(Activity activity){
        if (statusBarHeight <= 0) {
            Resources resources = activity.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                try {
                    statusBarHeight = resources.getDimensionPixelSize(identifier);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            // fall back to the top of the visible window frame
            if (statusBarHeight <= 0) {
                Rect rect = new Rect();
                // The visible frame's top edge is below the status bar. If it is still 0, the next
                // call retries.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                statusBarHeight = rect.top;
            }
        }

        return statusBarHeight;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results half up. Example: 3dp at density
        // 1.5 gives 4.5 + 0.5, which becomes 5px.
        return (int)(dp * getDensity(context) + 0.5F);
    }
}
