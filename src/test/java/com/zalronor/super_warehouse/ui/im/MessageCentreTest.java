/*
 * Drives the buyer's message centre end to end against a ShopServer started per test. setUp logs
 * the buyer into the app and IM, then deletes every ordinary conversation so only custom rows
 * remain. start and openRow launch a screen the way the app does: they capture the Intent a
 * starter or row click records and build the target from it. Each test then waits for asynchronous
 * lists to fill before tapping or asserting, and tearDown hands the server to InFlightCalls.
 */
package com.zalronor.super_warehouse.ui.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.CustomEMConversationHelper;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.MyWebViewActivity;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatMsgActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatOfficialAnnouncementActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatSystemMessageActivity;
import com.zalronor.super_warehouse.ui.im.audio.TextMessageSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import server.ShopServer;

import static com.zalronor.super_warehouse.ui.im.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre of the buyer (seed user u10001): conversations, system messages,
 * announcements, and a chat opened from a push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ShopServer.start();
        ChatTestSupport.login("token-u10001");
        ChatTestSupport.createIm("u10001");
        ChatTestSupport.loginIm("u10001");
        // 只留登录时收到的系统消息和公告
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            if (!CustomEMConversationHelper.isCustomConversation(id)) {
                EMClient.getInstance().chatManager().deleteConversation(id, true);
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    /** The buyer receives a text from the IM account from. */
    private static void receiveTextFrom(String from) {
        // Switches to the sender and sends a text to u10001; it ends logged in as the buyer, so
        // the message shows up in the buyer's conversations.
        ChatTestSupport.loginIm("u10001");
        ChatTestSupport.loginIm(from);
        TextMessageSender.getInstance().sendTextNoCallback(EaseConstant.CHATTYPE_SINGLE, "你好", "u10001");
        ChatTestSupport.loginIm("u10001");
    }

    /** Starts the screen from another screen with its starter. */
    private static Activity start(Class<? extends Activity> type, Consumer<Activity> starter) {
        // A plain Activity serves only as the context the starter launches from; its recorded
        // Intent is checked for the expected class and then used to build the real screen through
        // setup.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static EaseConversationList conversations(Activity centre) {
        EaseConversationList list = centre.findViewById(R.id.list);
        // The list fills asynchronously, so callers get it only once it has at least one row.
        waitFor(() -> list.getCount() > 0);
        return list;
    }

    /** Taps the centre's row at position, which shows label, and returns the screen it opens. */
    private static <T extends Activity> T openRow(Activity centre, int position, String label, Class<T> type) {
        // getView builds a fresh row from the adapter, so no layout pass is needed; its name label
        // checks that the position holds the expected row before it is clicked.
        View row = conversations(centre).getAdapter().getView(position, null, null);
        assertEquals(label, ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        return Robolectric.buildActivity(type, shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aConversationRowOpensItsChat() {
        receiveTextFrom("u10002");
        Activity centre = start(ChatMsgActivity.class, ChatMsgActivity::start);
        EaseConversationList list = conversations(centre);
        // Three rows: the two custom rows kept in setUp plus the chat from u10002, which this test
        // expects at position 0.
        assertEquals(3, list.getCount());

        // A null view is passed, so the item listener works from the position alone.
        list.performItemClick(null, 0, 0);

        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u10002", chat.getStringExtra("extra_user_id"));
    }

    @Test
    public void theMessageBoxRowOpensSystemMessagesNewestFirstThatOpenTheirDetail() {
        Activity centre = start(ChatMsgActivity.class, ChatMsgActivity::start);
        Activity messages = openRow(centre, 1, "消息盒子", ChatSystemMessageActivity.class);
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would find none to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        // Position 1 is the older of the two notices when they are listed newest first; its detail
        // page URL ends in /notice/1.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("/notice/1"));
    }

    @Test
    public void theRechargeAssistantRowOpensTheAnnouncements() {
        Activity centre = start(ChatMsgActivity.class, ChatMsgActivity::start);
        Activity announcements = openRow(centre, 0, "充值助手", ChatOfficialAnnouncementActivity.class);
        RecyclerView rows = announcements.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTappedPushNotificationOpensTheChatWithItsSender() {
        ChatTestSupport.loginIm("u10001");
        // A push-click broadcast limited to this app's package; pushMsg is a JSON array whose f
        // field names the sender.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").setPackage(app.getPackageName())
                .putExtra("pushMsg", "[{\"f\":\"u10002\"}]"));
        // A condition that is already true only idles the looper once, letting the broadcast
        // receiver run.
        waitFor(() -> true);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> {
            // peek leaves the Intent in place so that getNextStartedActivity below can still read
            // its user id.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("u10002", shadowOf(main).getNextStartedActivity().getStringExtra("extra_user_id"));
    }
}
