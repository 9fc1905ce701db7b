package com.zalronor.super_warehouse.ui.mine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterel.compiler.status.AppStatusManager;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/** The backend stand-in for each test, a user logged in as the app does it, and waiting for replies. */
public abstract class MineSocialTestBase {

    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** Runs what the test left posted, among it ButterKnife's re-enabling of clicks after a click. */
    @After
    public void stopServer() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    /** Re-login with a seed token and the reply stored, as the app's start-up does. */
    protected void login(String token) throws Exception {
        final AtomicBoolean saved = new AtomicBoolean();
        LoginModel.sendDefaulltLoginRequest("test", token, new CustomerJsonCallBack_v1<LoginModel>() {
            @Override
            public void onRequestSuccess(LoginModel model) {
                LoginDataStore.getInstance().saveLoginData(model.getData(), connected -> saved.set(true));
            }

            @Override
            public void onRequestError(LoginModel model, String msg) {
            }
        });
        waitFor(saved::get);
    }

    /** Replies arrive on OkHttp threads and are posted to the paused main looper; then a frame lays the views out. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The view of a pager page (neighbouring pages hold the same ids), searched in child fragments too. */
    protected static View page(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            View inner = fragment.isAdded() ? page(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    protected static View page(FragmentActivity activity, Class<?> type) {
        return page(activity.getSupportFragmentManager(), type);
    }

    /** Rows of a list's adapter (its getItemCount counts an empty view too). */
    protected static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
