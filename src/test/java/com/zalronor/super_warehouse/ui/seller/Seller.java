package com.zalronor.super_warehouse.ui.seller;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.content.ClipData;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalronor.super_warehouse.R;

import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** What the seller screens' tests share: the seed seller logged in, waiting for replies, finding and tapping views. */
final class Seller {

    /**
     * The seed seller (user 2, token-u10002, shop1001) logged in the way the app re-logs in with a
     * stored token: the login data is kept by LoginDataStore (user row, ship and return address).
     */
    static void logIn() throws Exception {
        logIn("token-u10002");
    }

    /** A seed user logged in by its token the same way. */
    static void logIn(String token) throws Exception {
        AppStatusManager.getInstance().setAppStatus(1);
        // The in-app broadcast manager is a static singleton: without a fresh one, receivers of
        // earlier tests' screens would still answer this test's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        final boolean[] saved = {false};
        LoginModel.sendDefaulltLoginRequest("test", token, new CustomerJsonCallBack_v1<LoginModel>() {
            @Override
            public void onRequestSuccess(LoginModel data) {
                LoginDataStore.getInstance().saveLoginData(data.getData(), isDialogConnect -> saved[0] = true);
            }

            @Override
            public void onRequestError(LoginModel data, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        runUntil(() -> saved[0]);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** The first shown view under root whose text is the given one, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Taps the add cell of a picture list and answers the system picker with n new pictures; returns
     * when they are uploaded to the OSS stand-in (the progress bar is gone).
     */
    static void pickPictures(Activity activity, RecyclerView pictures, View progress, int n) throws Exception {
        // FileProvider keeps the folders it resolved in a static cache, which would still point at
        // an earlier test's app folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // the cell answers only once the OSS account has come
        runUntil(() -> {
            tap(pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.iv_photo));
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File file = File.createTempFile("pic" + i, ".png");
            ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", file);
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        int before = pictures.getAdapter().getItemCount();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        runUntil(() -> pictures.getAdapter().getItemCount() == before + n && progress.getVisibility() != View.VISIBLE);
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
