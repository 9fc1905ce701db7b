/*
 * Singleton that vibrates the device for a given time through the system Vibrator service, and
 * does nothing on a device without a vibrator.
 */
package com.obterel.compiler.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibrateUtils {

    private static final VibrateUtils INSTANCE = new VibrateUtils();

    private VibrateUtils() {
    }

    public static VibrateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 震动 milliseconds 毫秒
     */
    public void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // The app needs the VIBRATE permission for this call.
            vibrator.vibrate(milliseconds);
        }
    }
}
