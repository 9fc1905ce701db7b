/*
 * Drives the mine section's service screens under Robolectric against the per-test ShopServer from
 * the base class. Assertions cover both the UI (toasts, texts, clipboard, started activities) and
 * the rows left in the server's db. Where a screen needs a session, the test logs in with a seed
 * token first, then builds the activity through setup and uses waitFor so server replies reach the
 * paused main looper before anything is read. The openFeedback and openShareSettings helpers bring
 * a screen to a ready state shared by two tests each.
 */
package com.zalronor.super_warehouse.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.ui.mine.activity.AgentApplicationActivity;
import com.zalronor.super_warehouse.ui.mine.activity.FreeBackActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LoginVerifiedActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ServiceActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SharedSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Feedback, customer service, agent application, share settings. */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest extends MineSocialTestBase {

    /**
     * Logs in first so the activity is built with the login data already saved; the phone is
     * fixed, so only the content varies between tests.
     */
    private FreeBackActivity openFeedback(String content) throws Exception {
        login("token-u10001");
        FreeBackActivity activity = Robolectric.buildActivity(FreeBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        return activity;
    }

    @Test
    public void feedbackIsSentWithTheChosenType() throws Exception {
        FreeBackActivity activity = openFeedback("希望增加夜间模式");
        ((ViewGroup) activity.findViewById(R.id.afl_question_type)).getChildAt(3).performClick();
        // The type was picked on the line above by clicking child index 3 of the type group; the
        // server row below records it as type "4".
        activity.findViewById(R.id.stb_submission).performClick();
        // Waits on the success toast instead of a fixed delay, since the reply arrives
        // asynchronously; if it never comes, waitFor's loop runs out and the assertions below
        // fail.
        waitFor(() -> "意见反馈成功".equals(toast()));

        // Looks the row up by userId "1", the same user the other token-u10001 tests read from the
        // users table.
        JSONObject feedback = server.db.find("feedbacks", "userId", "1");
        assertEquals("希望增加夜间模式", feedback.getString("content"));
        assertEquals("4", feedback.getString("type"));
        // Finishing the activity is part of a successful submit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithoutContentIsNotSent() throws Exception {
        // Whitespace-only content counts as empty, and the refusal toast is already there without
        // any waitFor.
        openFeedback("  ").findViewById(R.id.stb_submission).performClick();

        assertEquals("请输入您的建议", toast());
        // A null row proves no request reached the server for user 1.
        assertNull(server.db.find("feedbacks", "userId", "1"));
    }

    @Test
    public void customerServiceCopiesTheAppName() {
        // No login is needed here; setup alone shows the dialog, and the latest dialog is the one
        // holding the copy button.
        Robolectric.buildActivity(ServiceActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_name).performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例购物平台", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void agentApplicationStopsAtTheUnpaidWeChatPayment() throws Exception {
        login("token-u10001");
        AgentApplicationActivity activity = Robolectric.buildActivity(AgentApplicationActivity.class).setup().get();
        TextView pay = activity.findViewById(R.id.sbt_money);
        // The pay label is filled from a server reply, so the tap waits until it reads the 99 yuan
        // text.
        waitFor(() -> pay.getText().toString().equals("支付99元成为代理"));
        // The phone comes back masked, with its middle four digits hidden.
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        pay.performClick();
        // The tap ends in the failure toast; afterwards the label is unchanged and the user's type
        // in the db is still "0".
        waitFor(() -> "支付失败".equals(toast()));

        assertEquals("支付失败", toast());
        assertEquals("支付99元成为代理", pay.getText().toString());
        assertEquals("0", server.db.find("users", "id", "1").getString("type"));
    }

    @Test
    public void agentApplicationWithoutPhoneAsksForThePhoneCode() throws Exception {
        // Blanking the stored phone before login makes the screen show the countdown row for a
        // verification code.
        server.db.find("users", "id", "1").put("phone", "");
        login("token-u10001");
        AgentApplicationActivity activity = Robolectric.buildActivity(AgentApplicationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_countdown_time).getVisibility());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000009");
        activity.findViewById(R.id.sbt_money).performClick();
        // A phone without a code is refused with a toast before anything is sent.
        assertEquals("请输入验证码", toast());

        // Runs what the previous click left posted, among it the re-enabling of clicks, so the tap
        // on the countdown row is not swallowed.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.ll_countdown_time).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still read it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginVerifiedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agentIsNotAskedToPayAgain() throws Exception {
        login("token-u10003");
        AgentApplicationActivity activity = Robolectric.buildActivity(AgentApplicationActivity.class).setup().get();
        // Waits through InFlightCalls until the outstanding calls are answered, then reads the
        // label once; the token-u10003 user gets the already-agent text instead of a pay offer.
        InFlightCalls.awaitAnswered();

        assertEquals("您已成为代理", ((TextView) activity.findViewById(R.id.sbt_money)).getText().toString());
    }

    private SharedSettingActivity openShareSettings() throws Exception {
        login("token-u10003");
        SharedSettingActivity activity = Robolectric.buildActivity(SharedSettingActivity.class).setup().get();
        RecyclerView positions = activity.findViewById(R.id.crl_position);
        // Tests start only once the position list holds the 2 rows loaded from the server.
        waitFor(() -> count(positions) == 2);
        return activity;
    }

    @Test
    public void shareSettingsAreSavedOnBack() throws Exception {
        SharedSettingActivity activity = openShareSettings();
        ((EditText) activity.findViewById(R.id.et_prefix_content)).setText("新品推荐");
        ((SwitchButton) activity.findViewById(R.id.sbt_prefix)).setChecked(true);
        // Switching the prefix on with text present adds a third position row, so the count goes
        // from 2 to 3.
        assertEquals(3, count(activity.findViewById(R.id.crl_position)));
        // Settings are saved on back, not by a button; the test waits for the activity to finish
        // before reading the db.
        activity.onBackPressed();
        waitFor(activity::isFinishing);

        JSONObject rule = server.db.find("priceMarkRules", "userId", "3");
        assertTrue(rule.getBooleanValue("prefix"));
        assertEquals("新品推荐", rule.getString("prefixContent"));
    }

    @Test
    public void prefixCannotBeSwitchedOnWithoutText() throws Exception {
        SwitchButton prefix = openShareSettings().findViewById(R.id.sbt_prefix);
        // With the prefix text empty, the switch is refused with a toast and set back to off.
        prefix.setChecked(true);

        assertEquals("前缀内容不能为空", toast());
        assertFalse(prefix.isChecked());
    }
}
