/*
 * Logs a seed user into the app and into IM for the chat tests, and supplies the polling wait
 * those tests share. login sends the app's token re-login, saves the reply through LoginDataStore
 * and blocks in waitFor until the save callback has run; only then does it set the app status and
 * clear the ClickUtils tap clock. createIm and loginIm prepare the chat account, and loginIm also
 * switches between accounts. waitFor moves Robolectric's main looper forward so queued callbacks
 * can run.
 */
package com.zalronor.super_warehouse.ui.im;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.utils.login.LoginHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs a seed user in the way the app does (token re-login, the reply stored, then the IM login)
 * and waits for replies of the backend stand-in.
 */
final class ChatTestSupport {

    static void login(String token) {
        // Set only in the save callback, so waitFor below returns once the reply is stored; an
        // error reply fails the test instead.
        final AtomicBoolean saved = new AtomicBoolean();
        LoginModel.sendDefaulltLoginRequest("test", token, new CustomerJsonCallBack_v1<LoginModel>() {
            @Override
            public void onRequestSuccess(LoginModel model) {
                LoginDataStore.getInstance().saveLoginData(model.getData(), new LoginDataStore.SaveUserInfoCallback() {
                    @Override
                    public void onSaved(boolean isDialogConnect) {
                        saved.set(true);
                    }
                });
            }

            @Override
            public void onRequestError(LoginModel model, String msg) {
                fail(msg);
            }
        });
        waitFor(saved::get);
        AppStatusManager.getInstance().setAppStatus(1);
        // ClickUtils keeps the last tap's clock time across tests while each test's clock starts over
        try {
            // lastClickTime is static, hence the null target in setLong; a missing field becomes
            // an AssertionError so the test stops here.
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The IM account logged in (the backend stand-in makes those of seed users marked dialogConnect). */
    static void loginIm(String imId) {
        // Logging out first lets one helper switch accounts; the login result is not awaited, and
        // only an error ends the test.
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().login(imId, LoginHelper.DEFAULT_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                fail(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The IM account, made when missing. */
    static void createIm(String imId) {
        try {
            // Every HyphenateException is swallowed, so calling this twice for one id does no
            // harm.
            EMClient.getInstance().createAccount(imId, LoginHelper.DEFAULT_PASSWORD);
        } catch (HyphenateException alreadyThere) {
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // The 5000 ms deadline is wall-clock time; each round also advances the looper clock 20 ms
        // and sleeps 20 ms for other threads. A condition already true skips the loop.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever the last round posted, so nothing queued is left pending when the caller
        // continues.
        shadowOf(getMainLooper()).idle();
    }
}
