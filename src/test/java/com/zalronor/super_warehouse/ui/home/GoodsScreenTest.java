package com.zalronor.super_warehouse.ui.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.status.AppStatusManager;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.ShopServer;

/** The home goods screens against the backend stand-in, logged in as seed user 1 unless a test logs in otherwise. */
abstract class GoodsScreenTest {

    protected ShopServer server;
    protected Application app;

    @Before
    public void setUp() {
        server = ShopServer.start();
        app = RuntimeEnvironment.getApplication();
        // Started by WelcomeActivity in the app; BaseActivity sends any other first screen back there.
        AppStatusManager.getInstance().setAppStatus(1);
        // ClickUtils keeps the last click's time in a static field, and each test's clock starts over.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        // ButterKnife's click debouncing is re-enabled by a post that an earlier test may have left queued.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        login("1", "token-u10001", "u10001", 320);
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    /** What LoginDataStore keeps of a logged-in seed user. */
    protected static void login(String id, String token, String userId, int coinNum) {
        new UserInfoModel(id, "", token, "1", "", "0", "0.00", "", "", userId, "0",
                0, 0, 0, 0, 0, 0, 0, 0, "0.00", "", "", "", false, false, coinNum, true).save();
    }

    /** Runs a screen's own starter from a screen, as the app's callers do, and shows the screen it starts. */
    protected <T extends Activity> T start(Class<T> type, Consumer<Context> starter) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return show(type, shadowOf(caller).getNextStartedActivity());
    }

    protected <T extends Activity> T show(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the replies of the backend, which arrive on OkHttp's threads, reach the main looper. */
    protected static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The words of each of the app's toasts (ToastUtils: a text view) shown so far, the latest last. */
    protected static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView) {
                texts.add(((TextView) toast.getView()).getText().toString());
            }
        }
        return texts;
    }

    protected static String toast() {
        List<String> texts = toasts();
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    @SuppressWarnings("unchecked")
    protected static <E> List<E> listData(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<E, ?>) list.getAdapter()).getData();
    }

    /** The first shown view under root whose text is the given one. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
