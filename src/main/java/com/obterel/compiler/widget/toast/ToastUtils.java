/*
 * Shows one text toast at a time from any thread, posting to the main looper when needed. Each
 * call builds a fresh TextView with a rounded background from the current ToastStyle. The last
 * Toast is kept in a static field and cancelled before the next one shows, and initStyle swaps the
 * style for later toasts.
 */
package com.obterel.compiler.widget.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.widget.toast.style.DefaultToastStyle;

/**
 * 吐司工具类：任意线程调用，统一在主线程显示，后一条覆盖前一条。
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so posts from worker threads run on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static ToastStyle sStyle = new DefaultToastStyle();
    private static Toast sToast;

    private ToastUtils() {
    }

    /**
     * 设置之后显示的吐司样式
     */
    public static void initStyle(ToastStyle style) {
        sStyle = style;
        // Each show rebuilds its views from sStyle, so the new style applies from the next call.
        sToast = null;
    }

    public static void show(final CharSequence text) {
        // 空内容不显示
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Main-thread calls show at once; other threads post, so the toast appears when the main
        // queue reaches it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    /**
     * 应用的通知权限是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static void showNow(CharSequence text) {
        // The context comes from ClickUtils.getApp() rather than from the caller.
        Context context = ClickUtils.getApp();
        if (sToast != null) {
            sToast.cancel();
        }
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (sStyle.getPadding() * density);
        // Vertical padding is three quarters of horizontal; 12 dp at density 3 gives 36 px at the
        // sides and 27 px at the top and bottom.
        textView.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        textView.setTextColor(sStyle.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(sStyle.getCornerRadius() * density);
        textView.setBackgroundDrawable(background);
        textView.setText(text);

        sToast = new Toast(context);
        sToast.setView(textView);
        sToast.setGravity(sStyle.getGravity(), 0, sStyle.getYOffset());
        // 长文本显示更久
        sToast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }
}
