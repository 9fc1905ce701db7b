package com.zalronor.super_warehouse.ui.order;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the order screens' tests share: the seed buyer logged in, waiting for replies, tapping. */
final class Shop {

    /**
     * The seed buyer (user 1, token-u10001), stored the way the app keeps the logged-in user, in an
     * app that went through its start screen (else every screen sends the user back there).
     */
    static void logIn() throws ReflectiveOperationException {
        AppStatusManager.getInstance().setAppStatus(1);
        // The double-tap guard keeps the last tap time in a static field, which outlives a test
        // while the clock starts again; a fresh app has none.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        new UserInfoModel("1", "小张", "token-u10001", "1", "", "0", "500.00", "", "", "u10001", "0",
                0, 0, 0, 0, 0, 0, 0, 0, "0.00", "", "", "13800000001", false, false, 320, false).save();
    }

    /** Replies come on OkHttp threads and are posted to the paused main looper. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** A tap past the screens' 500 ms double-tap guard. */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Whether the dialog on top is showing and holds the view id. */
    static boolean dialogShows(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(id));
    }

    /** An activity to start screens from, as the app's callers do. */
    static Activity host() {
        return Robolectric.setupActivity(Activity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
