/*
 * Singleton that passes vibrate calls on to the VibrateUtils singleton, so the two behave the same
 * way.
 */
package com.obterel.compiler.utils;

import android.content.Context;

/**
 * 震动（同 VibrateUtils）
 */
public class VibratorHelper {

    private static final VibratorHelper INSTANCE = new VibratorHelper();

    private VibratorHelper() {
    }

    public static VibratorHelper getInstance() {
        return INSTANCE;
    }

    public void vibrate(Context context, long milliseconds) {
        VibrateUtils.getInstance().vibrate(context, milliseconds);
    }
}
