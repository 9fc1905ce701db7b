/*
 * Runs the account jobs of the Mine tab screen by screen against a ShopServer started per test.
 * setUp logs seed user 1 in with its stored token and waits until LitePal holds the saved
 * UserInfoModel row. Tests then type into fields, tap views and confirm dialogs, and poll either
 * the server's user row or the local LitePal row until the change arrives. Multi-step flows pass
 * on each Intent that a screen records, or feed a screen's result back with receiveResult. Helpers
 * for tapping, waiting and reading toasts come from LoginJobsTest.
 */
package com.zalronor.super_warehouse.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.widget.wheel.WheelView;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.mine.activity.AddressActivity;
import com.zalronor.super_warehouse.ui.mine.activity.AmountDetailsActivity;
import com.zalronor.super_warehouse.ui.mine.activity.CoinDetailsActivity;
import com.zalronor.super_warehouse.ui.mine.activity.IncreaseAddressActivity;
import com.zalronor.super_warehouse.ui.mine.activity.Old_LoginActivity;
import com.zalronor.super_warehouse.ui.mine.activity.PaymentSecurityActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ResetPwdActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SettingActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SuperCoinActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SuperCoinConversionActivity;
import com.zalronor.super_warehouse.ui.mine.activity.UpdateNickNameActivity;
import com.zalronor.super_warehouse.ui.mine.activity.UpdatePhoneActivity;
import com.zalronor.super_warehouse.ui.mine.activity.WithdrawalActivity;
import com.zalronor.super_warehouse.ui.mine.fragment.AmountDetailsFragment;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;
import com.zalronor.super_warehouse.ui.mine.model.MineModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.ShopServer;

import static com.zalronor.super_warehouse.ui.mine.LoginJobsTest.lastToast;
import static com.zalronor.super_warehouse.ui.mine.LoginJobsTest.tap;
import static com.zalronor.super_warehouse.ui.mine.LoginJobsTest.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs of the Mine tab for seed user 1 ("小张", balance 500.00,
 * pay password 123456), through the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ShopServer server;
    private JSONObject user;

    @Before
    public void setUp() {
        server = ShopServer.start();
        AppStatusManager.getInstance().setAppStatus(1);
        LoginJobsTest.resetClickTime();
        // Tests poll fields of this object without looking it up again, so they count on the
        // server changing this same row object.
        user = server.db.find("users", "id", "1");
        // logged in the way LoginHelper does it: re-login with the stored token, save what comes back
        LoginModel.sendDefaulltLoginRequest("test", user.getString("token"), new CustomerJsonCallBack_v1<LoginModel>() {
            @Override
            public void onRequestError(LoginModel returnData, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onRequestSuccess(LoginModel returnData) {
                LoginDataStore.getInstance().saveLoginData(returnData.getData(), isDialogConnect -> {
                });
            }
        });
        // The stored UserInfoModel row is the signal that the reply has been saved, since the save
        // callback does nothing.
        waitFor(() -> LitePal.findFirst(UserInfoModel.class) != null);
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Searches depth-first and clicks every TextView, buttons included, whose text matches; it
     * does not stop at the first match.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void confirmLatestDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the dialog's decor view, so any matching text in the dialog is clicked, not
        // only buttons.
        clickText(dialog.getWindow().getDecorView(), button);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent settingIntent() {
        // Gives the settings screen the profile that the Mine tab would pass under the mineModel
        // key.
        MineModel.DataBean.InfoBean info = JSON.parseObject("{\"nickname\":\"小张\",\"phone\":\"13800000001\",\"headimg\":\"\"}", MineModel.DataBean.InfoBean.class);
        return new Intent().putExtra("mineModel", info);
    }

    @Test
    public void addressBookRowShowsItsAddressUnderTheNameAndSwipesToDelete() {
        AddressActivity book = open(AddressActivity.class, new Intent().putExtra("type", "0").putExtra("mode", "0"));
        RecyclerView list = book.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        TextView person = row.findViewById(R.id.tv_person_info);
        assertEquals("小张  13800000001", person.getText().toString());
        // The address line must start below the name line, so the two sit in separate rows.
        assertTrue(row.findViewById(R.id.tv_address).getTop() >= person.getBottom());
        assertEquals("默认", ((TextView) row.findViewById(R.id.stv_default)).getText().toString());

        // a finger swipes the row to the left, uncovering its delete button
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The swipe runs across the row's vertical centre, in window coordinates, from near the
        // right edge to x = 10 over 150 ms.
        float y = at[1] + row.getHeight() / 2f;
        book.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        book.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, row.getWidth() / 2f, y, 0));
        book.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, y, 0));
        book.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, 10, y, 0));
        // Gives the row's scroll animation time to settle before its offset is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Button delete = row.findViewById(R.id.btn_delete);
        // The row's horizontal scroll equals the delete button's width only once the button is
        // fully uncovered.
        assertEquals(row.getScrollX(), delete.getWidth());
        clickText(row, "删除");
        confirmLatestDialog("确定");
        // The server row for addressId 1 disappears only after the dialog confirms the delete.
        waitFor(() -> server.db.find("addresses", "addressId", "1") == null);
    }

    @Test
    public void pastedAddressIsReadAndSavedToTheBook() {
        IncreaseAddressActivity add = open(IncreaseAddressActivity.class, new Intent().putExtra("type", "0"));
        type(add, R.id.et_one_key_filling, "张三，13912345678，广东省广州市天河区体育西路100号");
        tap(add.findViewById(R.id.stb_one_key_filling));
        // The text is read as name, phone and address; the region picker label shows province,
        // city and district, and the name goes into the consignee field.
        waitFor(() -> "广东省广州市天河区".equals(text(add, R.id.tv_address)));
        assertEquals("张三", text(add, R.id.et_consignee_name));
        // the region wheel's rows show the provinces by name (the first one in the middle)
        tap(add.findViewById(R.id.tv_address));
        WheelView<?> provinces = ShadowDialog.getLatestDialog().findViewById(R.id.wv_province);
        waitFor(() -> "浙江省".equals(String.valueOf(provinces.getSelectedItemData())));
        type(add, R.id.et_postal_code, "510000");
        // The street part and area code are checked on the server row, and userId ties the address
        // to user 1.
        tap(add.findViewById(R.id.stb_sure));

        waitFor(add::isFinishing);
        // The activity returns the saved address as its result, and the server row is looked up by
        // that address's id.
        AddressModel.AddressBean saved = shadowOf(add).getResultIntent().getParcelableExtra("seleteAddress");
        JSONObject row = server.db.find("addresses", "addressId", saved.getId());
        assertEquals("体育西路100号", row.getString("address"));
        assertEquals("440106", row.getString("areaCode"));
        assertEquals("1", row.getString("userId"));
    }

    @Test
    public void newPhoneIsBoundWithItsSmsCode() {
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class, new Intent());
        type(update, R.id.et_phone, "13900005555");
        tap(update.findViewById(R.id.fl_verif_code));
        // the captcha page's answer
        Intent verified = new Intent(AppConstants.BroadcastActions.LOGIN_VERIFIED_ACTION);
        // Sends the captcha screen's reply as a broadcast, so the code request goes on without
        // opening that screen.
        verified.putExtra("loginVerModel", JSON.parseObject("{\"sessionId\":\"s\",\"sig\":\"g\",\"token\":\"t\",\"scene\":\"x\"}", LoginVerModel.class));
        BroadCastReceiveUtils.sendBroadcast(update, verified);
        waitFor(() -> server.db.find("smsCodes", "phone", "13900005555") != null);
        // The SMS code is read from the server's smsCodes row, so the test types the code the
        // server issued.
        type(update, R.id.et_verification_code, server.db.find("smsCodes", "phone", "13900005555").getString("code"));
        tap(update.findViewById(R.id.stb_sure_update));

        // The phone change is checked on the server row first, then on the number the screen
        // returns as its result.
        waitFor(() -> "13900005555".equals(user.getString("phone")));
        waitFor(update::isFinishing);
        assertEquals("13900005555", shadowOf(update).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void nicknameChangedFromTheSettings() {
        SettingActivity setting = open(SettingActivity.class, settingIntent());
        tap(setting.findViewById(R.id.rl_contacts_name));
        // The settings row starts the nickname screen; that screen is built from the recorded
        // Intent.
        UpdateNickNameActivity nickname = open(UpdateNickNameActivity.class, shadowOf(setting).getNextStartedActivity());
        type(nickname, R.id.et_content, "小张的店");
        tap(nickname.findViewById(R.id.stb_sure_update));
        waitFor(() -> "小张的店".equals(user.getString("nickname")));
    }

    @Test
    public void uploadedAvatarIsSavedOnTheUser() {
        SettingActivity setting = open(SettingActivity.class, settingIntent());
        // Calls the upload callback directly with a finished URL, so no file is picked or
        // uploaded.
        setting.onUrlReady("https://oss.example/head/1.png");
        waitFor(() -> "https://oss.example/head/1.png".equals(user.getString("headimg")));
    }

    @Test
    public void logOutClearsTheUserAndGoesHome() {
        SettingActivity setting = open(SettingActivity.class, settingIntent());
        tap(setting.findViewById(R.id.sbtn_exit_account));
        confirmLatestDialog("确定");
        // Clearing the LitePal row is the sign that logout finished; the app then heads to
        // MainActivity.
        waitFor(() -> LitePal.findFirst(UserInfoModel.class) == null);
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledAccountCannotLogInAgain() {
        SettingActivity setting = open(SettingActivity.class, settingIntent());
        tap(setting.findViewById(R.id.sbtn_cancellation_account));
        confirmLatestDialog("确定");
        waitFor(() -> LitePal.findFirst(UserInfoModel.class) == null);

        Old_LoginActivity login = open(Old_LoginActivity.class, new Intent());
        type(login, R.id.et_name, "13800000001");
        // The toast is read without waiting, so it must already be showing once the tap returns.
        tap(login.findViewById(R.id.iv_common_login));
        assertEquals("账户不存在", lastToast());
        // the tag outlives the test in StatLogger's cache
        StatLogger.getInstance("cancellation_account").put("cancellation_account_tag", "");
    }

    @Test
    public void payPasswordIsResetStepByStep() {
        PaymentSecurityActivity security = open(PaymentSecurityActivity.class, new Intent());
        tap(security.findViewById(R.id.stv_set_payment_pwd));
        // Each step is a separate ResetPwdActivity built from the Intent that the step before it
        // recorded.
        ResetPwdActivity oldStep = open(ResetPwdActivity.class, shadowOf(security).getNextStartedActivity());
        // The old password is checked by the server; only a match finishes this step and starts
        // the next one.
        oldStep.onPasswordConfirmed("123456");
        waitFor(oldStep::isFinishing);
        ResetPwdActivity newStep = open(ResetPwdActivity.class, shadowOf(oldStep).getNextStartedActivity());
        newStep.onPasswordConfirmed("654321");
        ResetPwdActivity againStep = open(ResetPwdActivity.class, shadowOf(newStep).getNextStartedActivity());

        // A confirmation that differs from the new password is refused with a toast, and the step
        // stays open for another try.
        againStep.onPasswordConfirmed("111111");
        assertEquals("两次输入的密码不一致", lastToast());
        againStep.onPasswordConfirmed("654321");
        // Only the matching confirmation changes payPassword on the server.
        waitFor(() -> "654321".equals(user.getString("payPassword")));
    }

    @Test
    public void wrongOldPayPasswordStopsTheReset() {
        ResetPwdActivity oldStep = open(ResetPwdActivity.class, new Intent());
        oldStep.onPasswordConfirmed("000000");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        // A wrong old password starts no next step.
        assertNull(shadowOf(oldStep).getNextStartedActivity());
    }

    @Test
    public void balancePasswordFreePayIsOpened() {
        PaymentSecurityActivity security = open(PaymentSecurityActivity.class, new Intent());
        tap(security.findViewById(R.id.stv_set_no_payment_pwd));
        confirmLatestDialog("确认开通");
        // The flag is saved to the local row after the server's reply and must match the server
        // row's value.
        waitFor(() -> !LitePal.findFirst(UserInfoModel.class).getBalanceExempt().isEmpty());
        assertEquals(user.getString("balanceExempt"), LitePal.findFirst(UserInfoModel.class).getBalanceExempt());
    }

    @Test
    public void balanceDetailsListByCategoryAndSubFilter() {
        AmountDetailsActivity details = open(AmountDetailsActivity.class, new Intent());
        ViewPager pager = details.findViewById(R.id.vp_viewpager);
        waitFor(() -> pager.getAdapter() != null && !details.getSupportFragmentManager().getFragments().isEmpty());
        // Three tabs; the first fragment shows every category.
        assertEquals(3, pager.getAdapter().getCount());
        AmountDetailsFragment all = (AmountDetailsFragment) details.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter rows = (BaseQuickAdapter) ((RecyclerView) all.getView().findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> rows.getData().size() == 2);

        // Choosing a sub-filter reloads the list, from 2 rows down to 1.
        all.onSubTitleSelected("11");
        waitFor(() -> rows.getData().size() == 1);
    }

    @Test
    public void balanceIsWithdrawnWithThePayPassword() {
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class, new Intent());
        waitFor(() -> "最多可提现：500.00".equals(text(withdrawal, R.id.tv_max_money)));
        type(withdrawal, R.id.et_money, "100");
        tap(withdrawal.findViewById(R.id.stb_withdrawal));
        withdrawal.onPasswordConfirmed("123456");
        // 500.00 less 100 leaves 400.00; the withdrawal is also logged as a balance detail with
        // changeType 22.
        waitFor(() -> "400.00".equals(user.getString("usableBalance")));
        assertEquals("提现", server.db.find("balanceDetails", "changeType", "22").getString("changeName"));
    }

    @Test
    public void superCoinsConvertToBalanceFromAThousandUp() {
        user.put("coinNum", 1500);
        SuperCoinActivity coins = open(SuperCoinActivity.class, new Intent());
        waitFor(() -> "1500".equals(text(coins, R.id.tv_coin_num)));
        tap(coins.findViewById(R.id.stv_conversion));
        Intent toConversion = shadowOf(coins).getNextStartedActivityForResult().intent;
        SuperCoinConversionActivity conversion = open(SuperCoinConversionActivity.class, toConversion);

        type(conversion, R.id.et_conversion_num, "999");
        tap(conversion.findViewById(R.id.stb_conversion));
        // 999 is below the minimum of 1000 and is refused at once, before any request.
        assertEquals("最低1000起才能转换", lastToast());
        type(conversion, R.id.et_conversion_num, "1000");
        tap(conversion.findViewById(R.id.stb_conversion));
        waitFor(() -> user.getIntValue("coinNum") == 500);
        // 1500 minus 1000 leaves 500 coins, and the balance rises from 500.00 to 510.00, so 1000
        // coins bring 10.00.
        assertEquals("510.00", user.getString("usableBalance"));

        waitFor(() -> shadowOf(conversion).getResultIntent() != null);
        // The coins page updates from the conversion page's result, which receiveResult feeds back
        // to it as if that page had closed.
        shadowOf(coins).receiveResult(toConversion, Activity.RESULT_OK, shadowOf(conversion).getResultIntent());
        assertEquals("500", text(coins, R.id.tv_coin_num));
    }

    @Test
    public void secondConversionOnThePageIsCountedInTheCoinsShown() {
        user.put("coinNum", 2500);
        SuperCoinActivity coins = open(SuperCoinActivity.class, new Intent());
        waitFor(() -> "2500".equals(text(coins, R.id.tv_coin_num)));
        tap(coins.findViewById(R.id.stv_conversion));
        Intent toConversion = shadowOf(coins).getNextStartedActivityForResult().intent;
        SuperCoinConversionActivity conversion = open(SuperCoinConversionActivity.class, toConversion);

        type(conversion, R.id.et_conversion_num, "1000");
        tap(conversion.findViewById(R.id.stb_conversion));
        // conversionNum is a running total for the page: 1000 after the first tap and 2000 after
        // the second.
        waitFor(() -> converted(conversion, "1000"));
        tap(conversion.findViewById(R.id.stb_conversion));
        waitFor(() -> converted(conversion, "2000"));

        shadowOf(coins).receiveResult(toConversion, Activity.RESULT_OK, shadowOf(conversion).getResultIntent());
        // The coins page takes off the running total, 2500 minus 2000, which leaves 500.
        assertEquals("500", text(coins, R.id.tv_coin_num));
    }

    /** Whether the page's result so far reports this many coins converted. */
    private static boolean converted(SuperCoinConversionActivity conversion, String coins) {
        Intent result = shadowOf(conversion).getResultIntent();
        // A page with no result yet counts as nothing converted.
        return result != null && coins.equals(result.getStringExtra("conversionNum"));
    }

    @Test
    public void coinDetailsListTheSeededMovement() {
        CoinDetailsActivity details = open(CoinDetailsActivity.class, new Intent());
        waitFor(() -> !details.getSupportFragmentManager().getFragments().isEmpty());
        Fragment all = details.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter rows = (BaseQuickAdapter) ((RecyclerView) all.getView().findViewById(R.id.recyclerView)).getAdapter();
        // The list loads asynchronously; the first fragment shows the single seeded coin record.
        waitFor(() -> rows.getData().size() == 1);
        assertEquals(1, rows.getData().size());
    }
}
