/*
 * Runs the login screens against a ShopServer started anew for each test. It covers phone plus SMS
 * code login through Old_LoginActivity and its slider captcha page, a wrong code, the WeChat
 * button's agreement and install checks, and the user agreement link. setUp starts the server,
 * sets app status 1 and clears the static click-debounce state; tearDown hands the server to
 * InFlightCalls. The static helpers waitFor, tap and lastToast pace the main looper against
 * responses that arrive on OkHttp threads. A login counts as done when LitePal holds a
 * UserInfoModel with the server's token and EMClient's current user is that userId.
 */
package com.zalronor.super_warehouse.ui.mine;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LoginVerifiedActivity;
import com.zalronor.super_warehouse.ui.mine.activity.Old_LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * WeChat login and phone + SMS code login, through the login screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Each test gets its own server, started in setUp, and it is what tearDown passes on.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        // the app has come up through WelcomeActivity
        AppStatusManager.getInstance().setAppStatus(1);
        resetClickTime();
    }

    /**
     * ClickUtils keeps the last tap's clock time across tests while each test's clock starts over,
     * and ButterKnife's debounce stays shut when a test ends before its re-enable ran.
     */
    static void resetClickTime() {
        try {
            // Both fields are static, so null is passed as the target when setting them.
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are wrapped in AssertionError so setUp fails the test instead of
            // throwing a checked exception.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        // The server is handed to InFlightCalls.stopServerWhenAnswered rather than stopped
        // directly here.
        InFlightCalls.stopServerWhenAnswered(server);
    }

    static void waitFor(BooleanSupplier condition) {
        // OkHttp answers on its own threads, so real time passes between idles
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the click debounce of the previous tap pass, then taps. */
    static void tap(android.view.View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    static String lastToast() {
        // With no toast shown this returns "", so callers can compare with equals without a null
        // check; the toast's view is read as a TextView.
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void phoneAndSmsCodeLogInANewUserAndTheChatAccount() {
        // no chat session left over (LoginActivity, the way in, ends any)
        EMClient.getInstance().logout(false, null);
        // The Intent carries "backPager" 0, which this path passes to the old login screen.
        Old_LoginActivity login = Robolectric.buildActivity(Old_LoginActivity.class,
                new Intent().putExtra("backPager", 0)).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("13912340000");
        // Tapping the code button with a phone entered starts LoginVerifiedActivity, the captcha
        // page.
        tap(login.findViewById(R.id.fl_verif_code));

        // the slider captcha page hands its answer back through its redirect
        Intent captcha = shadowOf(login).getNextStartedActivity();
        LoginVerifiedActivity verified = Robolectric.buildActivity(LoginVerifiedActivity.class, captcha).setup().get();
        WebView webView = verified.findViewById(R.id.webview);
        // The test calls the WebView client's shouldOverrideUrlLoading itself with the redirect
        // URL, whose data JSON holds sessionId, sig, token and scene. After that, the server must
        // record a code for the phone.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "protocol://android?code=hdyz&data={\"sessionId\":\"s1\",\"sig\":\"g1\",\"token\":\"t1\",\"scene\":\"nc_login\"}");
        waitFor(() -> !server.db.where("smsCodes", "phone", "13912340000").isEmpty());
        // The code is read from the server's smsCodes table, so the test types the one that was
        // actually issued.
        String code = server.db.find("smsCodes", "phone", "13912340000").getString("code");

        ((EditText) login.findViewById(R.id.et_verif_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        tap(login.findViewById(R.id.iv_common_login));

        // Success stores a UserInfoModel whose token equals the server user's token, finishes the
        // login screen, signs EMClient in as that userId, and sets the user's dialogConnect flag.
        waitFor(() -> LitePal.findFirst(UserInfoModel.class) != null);
        JSONObject user = server.db.find("users", "phone", "13912340000");
        assertEquals(user.getString("token"), LitePal.findFirst(UserInfoModel.class).getToken());
        assertTrue(login.isFinishing());
        waitFor(() -> user.getString("userId").equals(EMClient.getInstance().getCurrentUser()));
        assertTrue(user.getBooleanValue("dialogConnect"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        // No code was requested for this phone, so "0000" is refused with a toast and nothing is
        // stored in LitePal.
        Old_LoginActivity login = Robolectric.buildActivity(Old_LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_verif_code)).setText("0000");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        tap(login.findViewById(R.id.iv_common_login));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertEquals(null, LitePal.findFirst(UserInfoModel.class));
    }

    @Test
    public void weChatLoginNeedsTheAgreementAndThenReportsWeChatMissing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first tap, with the box unchecked, only gives the agreement toast. The second, with
        // the box checked, reports that WeChat is not installed, and no user is stored either
        // time.
        tap(login.findViewById(R.id.iv_common_login));
        assertEquals("请勾选用户协议", lastToast());

        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        tap(login.findViewById(R.id.iv_common_login));
        assertEquals("请安装微信", lastToast());
        assertEquals(null, LitePal.findFirst(UserInfoModel.class));
    }

    @Test
    public void userAgreementLinkOpensItsPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agree = login.findViewById(R.id.tv_agree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        String url = shadowOf(login).getNextStartedActivity().getStringExtra("url");
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }
}
