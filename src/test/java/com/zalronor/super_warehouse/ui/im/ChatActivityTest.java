/*
 * Robolectric tests of ChatActivity for the seed buyer u10001 talking to u10002. They cover text,
 * product cards, voice, video, images, the long-press menu and the chat settings. setUp starts a
 * fresh ShopServer, logs the buyer in, creates and logs in its chat account, and deletes any
 * stored conversation with u10002, so each test starts with no messages. openChat opens the screen
 * through ChatOpener, as a list screen does. Tests then act on views and read results from the
 * chat SDK's conversation and the server's db. Cards, voice, video and images travel as text
 * bodies holding JSON, which typeOf parses into MyMsg.
 */
package com.zalronor.super_warehouse.ui.im;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.DisturbeListUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.ui.im.activity.ChatActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatRowLongClickFunctionPopActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatSendProductBActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatSettingActivity;
import com.zalronor.super_warehouse.ui.im.audio.TextMessageSender;
import com.zalronor.super_warehouse.ui.im.fragment.ImChatFragment;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static com.zalronor.super_warehouse.ui.im.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-to-one chat of the buyer (seed user u10001) with the seller's account u10002.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        ChatTestSupport.login("token-u10001");
        ChatTestSupport.createIm("u10001");
        ChatTestSupport.loginIm("u10001");
        // Passing true also deletes the stored messages, so message counts start from zero.
        EMClient.getInstance().chatManager().deleteConversation("u10002", true);
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    private ChatActivity openChat(IMProductModel product) {
        // u10002 is the peer in every test except the resend test, which uses openChat with
        // u10009.
        return openChat("u10002", product);
    }

    /** Opens the chat as a list screen does, and waits for the peer's shop to be known. */
    private ChatActivity openChat(String peer, IMProductModel product) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The shop name passed here is what the chat title is built from, as
        // aSentTextIsShownAndReportedToTheServer checks.
        new ChatOpener().openChatOrRegister(from, true, peer, "好货源批发", "", product);
        Intent intent = shadowOf(from).getNextStartedActivity();
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> chat.findViewById(R.id.sbtn_add).getVisibility() == View.VISIBLE);
        return chat;
    }

    private static EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation("u10002");
    }

    private static String typeOf(EMMessage message) {
        // The body's text is parsed as JSON into MyMsg, so this is applied only to messages sent
        // in that form.
        return JSON.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), MyMsg.class).getType();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void aSentTextIsShownAndReportedToTheServer() {
        ChatActivity chat = openChat(null);
        assertEquals("与好货源批发聊天", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        send(chat, "这件有货吗");

        // The server keeps each reported message in sentMessages; exactly one row means the text
        // was reported once.
        waitFor(() -> server.db.table("sentMessages").size() == 1);
        assertEquals("u10002", server.db.table("sentMessages").getJSONObject(0).getString("toUser"));
        // the seed seller's chat account (made by the backend stand-in) receives it
        assertEquals(EMMessage.Status.SUCCESS, conversation().getLastMessage().status());
        // The list shows one row: the text just sent.
        assertEquals(1, ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getCount());
    }

    @Test
    public void aMessageToAPeerWithoutChatAccountShowsTheResendMarkAndIsResentOnConfirm() {
        // This clones the seller's user row under a new id. The server then knows u10009, but no
        // chat account exists for it yet, so the send fails and the resend mark shows.
        JSONObject peer = (JSONObject) server.db.find("users", "userId", "u10002").clone();
        peer.put("userId", "u10009");
        server.db.insert("users", peer);
        ChatActivity chat = openChat("u10009", null);
        send(chat, "在吗");
        EaseChatMessageList list = chat.findViewById(R.id.message_list);
        waitFor(() -> list.getCount() == 1);
        // getView builds a fresh row for position 0, so its status view can be read without a
        // layout pass.
        View mark = list.getAdapter().getView(0, null, list).findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, mark.getVisibility());

        // The account is created before the resend, so the second attempt can succeed.
        ChatTestSupport.createIm("u10009");
        mark.performClick();
        // The dialog's view is the first child of its content frame; its last child holds the
        // buttons, and confirm is the second of them.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView confirm = (TextView) ((ViewGroup) dialog.getChildAt(dialog.getChildCount() - 1)).getChildAt(1);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();

        EMMessage message = EMClient.getInstance().chatManager().getConversation("u10009").getLastMessage();
        assertEquals(EMMessage.Status.SUCCESS, message.status());
        // A freshly built row now hides the mark, because the message's status is SUCCESS.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.msg_status).getVisibility());
    }

    @Test
    public void whitespaceIsNotSent() {
        ChatActivity chat = openChat(null);
        send(chat, "   ");
        waitFor(() -> true);
        assertEquals(0, conversation().getAllMessages().size());
    }

    @Test
    public void theProductBarSendsTheProductCardOnce() {
        ChatActivity chat = openChat(new IMProductModel("shop1001", "纯棉短袖T恤", "", "1", "39.00", "59.00", "59.00"));
        View bar = chat.findViewById(R.id.ll_product_info);
        // Opening the chat with a product shows that product's bar.
        assertEquals(View.VISIBLE, bar.getVisibility());

        chat.findViewById(R.id.tv_send_product).performClick();

        waitFor(() -> conversation().getLastMessage() != null);
        assertEquals(MyMsg.Type.goods.toString(), typeOf(conversation().getLastMessage()));
        // The bar hides after the card is sent, so it cannot send the card a second time.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aProductPickedFromThePeersShopIsSentAsACard() {
        ChatActivity chat = openChat(null);
        GridView menu = chat.findViewById(R.id.extend_menu);
        // Menu position 3 is the send-product entry; its label is checked before the click.
        assertEquals("发送商品", ((TextView) menu.getAdapter().getView(3, null, menu).findViewById(R.id.text)).getText().toString());

        menu.performItemClick(null, 3, 3);
        // The pick screen is started for a result, so its choice comes back through receiveResult
        // below.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatSendProductBActivity goods = Robolectric.buildActivity(ChatSendProductBActivity.class, pick).setup().get();
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        waitFor(() -> !((BaseQuickAdapter) rows.getAdapter()).getData().isEmpty());
        // The list is measured and laid out by hand at 1080×1920, because nothing else lays it out
        // here; without this, the first row's view holder would not exist.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the goods' creation time, formatted from the server's seeded value.
        assertEquals("创建时间：2024年03月10日 10:00:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.findViewById(R.id.tv_01).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
        // This hands the pick screen's result intent to the chat, as the system would on return.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(goods).getResultIntent());

        waitFor(() -> conversation().getLastMessage() != null);
        assertEquals(MyMsg.Type.goods.toString(), typeOf(conversation().getLastMessage()));
    }

    /** Holds the speak button for 1.5 s; the microphone hands over a chunk every 300 ms, counted in the result. */
    private static AtomicInteger holdToSpeak(ChatActivity chat) throws Exception {
        AtomicInteger recorded = new AtomicInteger();
        // This replaces the microphone. Each read blocks for 300 ms, adds the shorts handed over
        // to the counter and returns a full buffer; if the thread is interrupted, the read returns
        // 0.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return 0;
                }
                recorded.addAndGet(sizeInShorts);
                return sizeInShorts;
            }
        });
        View speak = chat.findViewById(R.id.btn_press_to_speak);

        // The looper is advanced 1.5 s in all, while the reader thread gets about 1.2 s of real
        // time. That allows several 300 ms reads to be counted before the finger lifts.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(1200);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        return recorded;
    }

    @Test
    public void aHeldRecordingIsUploadedWholeAndSentAsAVoiceMessage() throws Exception {
        ChatActivity chat = openChat(null);
        AtomicInteger recorded = holdToSpeak(chat);

        waitFor(() -> conversation().getLastMessage() != null);
        assertEquals(MyMsg.Type.aud.toString(), typeOf(conversation().getLastMessage()));
        String content = JSON.parseObject(((EMTextMessageBody) conversation().getLastMessage().getBody()).getMessage())
                .getJSONObject("data").getString("content");
        // The content length must be two bytes for each short counted, so the uploaded file is the
        // whole recording as raw samples.
        assertEquals(2 * recorded.get(), new URL(content).openConnection().getContentLength());

        // 点开播放：语音走媒体音量，响铃静音时也听得到
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(shadow));
        // Every source reports a length of 1500 ms with no preparation delay, so playback can
        // start within the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        EaseChatMessageList list = chat.findViewById(R.id.message_list);
        // Tapping the voice bubble creates the player that the listener captures.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_content).performClick();
        waitFor(() -> player.get() != null);
        assertEquals(AudioManager.STREAM_MUSIC, player.get().getTheAudioStreamType());
    }

    @Test
    public void aRecordingThatCannotGetTheUploadSettingsSaysSo() throws Exception {
        // The upload-settings request fails with 500, so the recording cannot be uploaded.
        server.route(ApiPath.OSS_TOKEN, req -> {
            throw new ShopServer.Fail(500, "no oss");
        });
        ChatActivity chat = openChat(null);
        holdToSpeak(chat);

        waitFor(() -> ShadowToast.getLatestToast() != null
                && "oss数据有误".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        // No voice message is added when the upload settings fail.
        assertNull(conversation().getLastMessage());
    }

    @Test
    public void aRecordedVideoShowsItsUploadAndThenGoesOutAsAVideo() throws Exception {
        ImChatFragment fragment = chatFragment();
        ReleaseVideoModel video = smallVideo();

        fragment.sendVideoMessage(video, "3");
        // A preview message is added at once, before the upload finishes.
        assertEquals(MyMsg.Type.videoUploadPreview.toString(), typeOf(conversation().getLastMessage()));

        waitFor(() -> MyMsg.Type.video.toString().equals(typeOf(conversation().getLastMessage())));
        // There is only one message: the video message replaces the preview rather than following
        // it.
        assertEquals(1, conversation().getAllMessages().size());
        // the bubble's picture: the bucket answers a snapshot of the video with a picture
        String snapshot = JSON.parseObject(((EMTextMessageBody) conversation().getLastMessage().getBody()).getMessage())
                .getJSONObject("data").getString("imageUrl");
        // Spaces in the returned URL are encoded as %20 before it is opened; ImageIO.read gives
        // null unless the bytes decode as an image.
        assertNotNull(ImageIO.read(new URL(snapshot.replace(" ", "%20"))));
    }

    private ImChatFragment chatFragment() throws Exception {
        ChatActivity chat = openChat(null);
        // ChatActivity hosts the chat fragment in R.id.container.
        return (ImChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ReleaseVideoModel smallVideo() throws Exception {
        // A three-byte temp file is enough here; only its path goes into the model.
        File video = File.createTempFile("video", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        return new ReleaseVideoModel("1", "", "", video.getPath(), "640", "480");
    }

    @Test
    public void aVideoSentAgainWhileUploadingGoesOutOnceWithoutAStuckPreview() throws Exception {
        ImChatFragment fragment = chatFragment();
        ReleaseVideoModel video = smallVideo();

        fragment.sendVideoMessage(video, "3");
        // The same video is sent a second time before the first upload ends.
        fragment.sendVideoMessage(video, "3");

        waitFor(() -> MyMsg.Type.video.toString().equals(typeOf(conversation().getLastMessage())));
        // There is one message, of type video: the repeat leaves neither a second message nor a
        // preview behind.
        assertEquals(1, conversation().getAllMessages().size());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndSentAsAnImage() throws Exception {
        ChatActivity chat = openChat(null);
        File picture = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        GridView menu = chat.findViewById(R.id.extend_menu);
        // Menu position 1 is the album entry; its label is checked before the click.
        assertEquals("相册", ((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.text)).getText().toString());

        menu.performItemClick(null, 1, 1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picked picture's file URI comes back as the result data, as a gallery would return
        // it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        waitFor(() -> conversation().getLastMessage() != null);
        assertEquals(MyMsg.Type.img.toString(), typeOf(conversation().getLastMessage()));
    }

    @Test
    public void deleteFromTheLongPressMenuRemovesTheMessage() {
        ChatActivity chat = openChat(null);
        send(chat, "发错了");
        waitFor(() -> conversation().getAllMessages().size() == 1);
        EaseChatMessageList list = chat.findViewById(R.id.message_list);

        // A long press on the bubble opens the function menu as a separate activity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_content).performLongClick();
        ChatRowLongClickFunctionPopActivity menu = Robolectric.buildActivity(ChatRowLongClickFunctionPopActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView functions = menu.findViewById(R.id.ls_functions_content);
        assertEquals("删除", ((FunctionModel) functions.getAdapter().getItem(0)).getTypeName());
        // Item 0, checked above to be delete, removes the message from the conversation.
        functions.performItemClick(null, 0, 0);

        assertEquals(0, conversation().getAllMessages().size());
    }

    @Test
    public void settingsPinAndMuteTheConversation() {
        ChatActivity chat = openChat(null);
        chat.findViewById(R.id.iv_more).performClick();
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.sb_list_top).performClick();
        settings.findViewById(R.id.sb_message_free).performClick();

        // Pinning is stored in the conversation's extension field.
        assertTrue(conversation().getExtField().contains("attribute_message_attr_is_top"));
        assertTrue(DisturbeListUtils.getInstance().isContain("u10002"));

        // 应用在后台时收到这个会话的消息：不在通知栏提示
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(settings.getPackageName(), 0, null);
        // A cached process importance makes the app count as running in the background.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) settings.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        // This delivers a text in the muted u10002 conversation while the app is in the
        // background, and no notification may be posted.
        TextMessageSender.getInstance().sendTextAs(EaseConstant.CHATTYPE_SINGLE, "在吗", true, "u10002");
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void mutingOnePeerLeavesAPeerWhoseIdItContainsUnmuted() {
        // The list holds only u100081, which begins with u10008. The lookup has to compare whole
        // ids for u10008 to count as not muted.
        DisturbeListUtils.getInstance().setDisturbeList("u100081");
        assertFalse(DisturbeListUtils.getInstance().isContain("u10008"));
    }
}
