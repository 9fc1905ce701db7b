/*
 * Sends real requests to a ShopServer started for each test and checks how CustomerJsonCallBack_v1
 * sorts each reply. A normal reply is parsed into the model and reaches onRequestSuccess. Code
 * 5002 deletes the stored user, broadcasts a logout and reaches onRequestError with the
 * login-expired message. An empty reply reaches neither callback and only shows a toast. Replies
 * are posted to the main looper, which the tests drain by polling.
 */
package com.zalronor.super_warehouse.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.home.model.VersionModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/** Replies of the backend stand-in reach the callbacks the way CustomerJsonCallBack_v1 sorts them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJsonCallBack_v1Test {

    /**
     * Started before each test and stopped after it, so a route one test replaces does not carry
     * over into the next.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The reply comes on an OkHttp thread and is posted to the paused main looper. */
    private static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 500 × 10 ms = 5 s. If done never becomes true the loop simply ends and
        // the assertions that follow fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void successReplyIsParsedIntoTheModel() throws Exception {
        final AtomicReference<VersionModel> received = new AtomicReference<>();
        // The assertion expects the parsed version to be 17, the value sent here.
        VersionModel.sendVersionRequest("test", "17", new CustomerJsonCallBack_v1<VersionModel>() {
            @Override
            public void onRequestSuccess(VersionModel data) {
                received.set(data);
            }

            @Override
            public void onRequestError(VersionModel data, String errMsg) {
                // fail inside a callback throws during idle on the main looper, so it fails this
                // test.
                fail(errMsg);
            }
        });
        runMainLooperUntil(() -> received.get() != null);
        assertEquals(17, received.get().getData().getVersion());
    }

    @Test
    public void code5002DeletesTheUserAndBroadcastsLogout() throws Exception {
        // A saved user with a token; the 5002 reply must delete this row.
        new UserInfoModel("1", "小张", "expired-token", "1", "", "0", "500.00", "", "", "u10001", "0",
                0, 0, 0, 0, 0, 0, 0, 0, "0.00", "", "", "13800000001", false, false, 0, true).save();
        final AtomicReference<String> logoutType = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        // Registered on the application context, so the logout broadcast is caught without any
        // screen open.
        BroadCastReceiveUtils.register(ClickUtils.getApp(), AppConstants.BroadcastActions.LOGOUT, new BroadCastReceiveUtils() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logoutType.set(intent.getStringExtra("type"));
            }
        });
        // An empty JSON body to DIALOG_CONNECT; the test expects this reply to carry code 5002.
        JsonRequestData.requesNetWork("test", ApiPath.DIALOG_CONNECT, "{}", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel data) {
                fail();
            }

            @Override
            public void onRequestError(BaseModel data, String errMsg) {
                error.set(errMsg);
            }
        });
        // Waits for both effects, since the broadcast and the error callback may arrive in
        // separate looper runs.
        runMainLooperUntil(() -> logoutType.get() != null && error.get() != null);
        // No UserInfoModel row may remain in the LitePal database.
        assertNull(LitePal.findFirst(UserInfoModel.class));
        // This path must broadcast logout type 0.
        assertEquals("0", logoutType.get());
        assertEquals("登录已失效，请重新登录", error.get());
    }

    @Test
    public void emptyReplyOnlyShowsAToast() throws Exception {
        // The version route now returns null, so the reply has an empty body.
        server.route(ApiPath.VERSION_CHECK, req -> null);
        VersionModel.sendVersionRequest("test", "17", new CustomerJsonCallBack_v1<VersionModel>() {
            @Override
            public void onRequestSuccess(VersionModel data) {
                fail();
            }

            @Override
            public void onRequestError(VersionModel data, String errMsg) {
                fail(errMsg);
            }
        });
        // Either callback fails the test, so only the toast ends the wait.
        runMainLooperUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast's view is expected to be a TextView showing the server-error message.
        assertEquals("服务器开小差，请联系客服!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
