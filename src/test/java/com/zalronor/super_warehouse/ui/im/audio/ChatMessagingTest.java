/*
 * Checks IM delivery between two accounts on one client by logging out and in as each side in
 * turn. loginAs creates the account if needed and logs in with a fixed password. The first test
 * sends a text and reads it back on the receiver through MyMsgCache. The second saves a withdraw
 * command against a received message and expects the message marked and the unread count cleared.
 */
package com.zalronor.super_warehouse.ui.im.audio;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.CMDWithDraw;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.hyphenate.easeui.widget.chatrow.cache.MyMsgCache;
import com.hyphenate.exceptions.HyphenateException;
import com.zalronor.super_warehouse.ui.im.model.TxtModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ChatMessagingTest {

    private static void loginAs(String user) throws Exception {
        EMClient.getInstance().logout(false, null);
        try {
            EMClient.getInstance().createAccount(user, "pwd");
        } catch (HyphenateException alreadyThere) {
        }
        // The login result is not awaited; only an error ends the test, through an AssertionError.
        EMClient.getInstance().login(user, "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Test
    public void sentTextReachesThePeerAsOneUnreadText() throws Exception {
        // Logging in as seller1 first makes sure the receiving account exists before buyer1 sends.
        loginAs("seller1");
        loginAs("buyer1");
        TextMessageSender.getInstance().sendTextNoCallback(EaseConstant.CHATTYPE_SINGLE, "这件有货吗", "seller1");

        loginAs("seller1");
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMessageCount());
        EMMessage received = EMClient.getInstance().chatManager().getConversation("buyer1").getLastMessage();
        MyMsg myMsg = MyMsgCache.getInstance().getMyMsg("buyer1", received);
        assertEquals(MyMsg.Type.text.toString(), myMsg.getType());
        // The message data is turned back into JSON and parsed as TxtModel to read its content
        // field.
        assertEquals("这件有货吗", JSON.parseObject(JSON.toJSONString(myMsg.getData()), TxtModel.class).content);
    }

    @Test
    public void withdrawCommandFromTheAuthorMarksTheMessageWithdrawnAndRead() throws Exception {
        loginAs("seller2");
        TextMessageSender.getInstance().sendTextAs(EaseConstant.CHATTYPE_SINGLE, "发错了", true, "buyer2");
        // The text is read back as the last message of the buyer2 conversation and must count as
        // one unread message, so it is stored as an incoming message.
        EMMessage received = EMClient.getInstance().chatManager().getConversation("buyer2").getLastMessage();
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMessageCount());

        EMMessage command = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        command.setFrom("buyer2");
        command.addBody(new EMCmdMessageBody(ChatCommandSender.WITHDRAW_ACTION));
        // The command names the received message by its id; saving it is what marks that message
        // and clears its unread count, as the two assertions below check.
        command.setAttribute("withDrawMessageId", JSON.toJSONString(CMDWithDraw.newIntant(received.getMsgId(), "")));
        EMClient.getInstance().chatManager().saveMessage(command);

        assertFalse(received.getStringAttribute("withDrawMessageId", "").isEmpty());
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }
}
