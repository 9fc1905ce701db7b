/*
 * Sends and handles the chat's command messages for withdrawing a sent message and for typing
 * notices. withdraw checks a three-minute window, sends a withdraw command carrying CMDWithDraw
 * JSON under "withDrawMessageId", and on success applies the same change locally through
 * applyWithdraw. processWithdrawMessages handles the receiving side: it finds the referenced local
 * message and applies the withdrawal when the command's sender wrote that message.
 * sendTypingAction sends typing notices and notifyTyping detects them, and a CommandListener hears
 * of each one.
 */
package com.zalronor.super_warehouse.ui.im.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.CMDWithDraw;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.db.DatabaseManager;
import com.zalronor.super_warehouse.ui.im.receiver.ChatConversionReceiver;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;

import java.util.List;

public class ChatCommandSender extends BaseMessageSender {

    public static final String WITHDRAW_ACTION = "withdrawMessage";
    public static final String TYPING_ACTION = "text_inputAction";

    private static ChatCommandSender instance = null;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static ChatCommandSender getInstance() {
        if (instance == null) {
            synchronized (ChatCommandSender.class) {
                if (instance == null) {
                    instance = new ChatCommandSender();
                }
            }
        }
        return instance;
    }

    /**
     * Null messages return silently, and messages outside the window return with a toast. For
     * chatType 1 the command carries an empty name. Otherwise it carries the sender's group name,
     * or the user's nickname when the group is unknown or has no such name. The local message
     * changes only in onSuccess, so a failed send leaves it untouched and shows a toast.
     */
    public void withdraw(Context context, int chatType, String toUser, EMMessage emMessage) {
        if (emMessage == null) {
            return;
        }

        if (!isWithinWithdrawWindow(emMessage)) {
            ToastUtils.show("发送时间超过三分钟的消息，不能被撤回");
            return;
        }

        CMDWithDraw cmdWithDraw;
        if (chatType == 1) {
            cmdWithDraw = CMDWithDraw.newIntant(emMessage.getMsgId(), "");
        } else {
            GroupBean groupBean = DemoHelper.getInstance().getGroup2(toUser);
            String customName = (groupBean == null || TextUtils.isEmpty(groupBean.getgCurrentUserGName()))
                    ? UserInfoProvider.getInstance().getNickname()
                    : groupBean.getgCurrentUserGName();
            cmdWithDraw = CMDWithDraw.newIntant(emMessage.getMsgId(), customName);
        }

        String json = JSON.toJSONString(cmdWithDraw);
        EMCallBack callback = new EMCallBack() {
            @Override
            public void onSuccess() {
                emMessage.setAttribute("withDrawMessageId", json);
                applyWithdraw(emMessage);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.show("消息撤回失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        sendCmdMessage(chatType, WITHDRAW_ACTION,
                new Pair<String, String>("withDrawMessageId", json), toUser, callback, true);
    }

    /**
     * Precondition: the body is text holding MyMsg JSON, otherwise the cast or the parse fails.
     * Group messages find their conversation by recipient and single chats by getUserName, and a
     * missing conversation is skipped. For image messages, the saved image data for msg.id is also
     * deleted.
     */
    public void applyWithdraw(EMMessage message) {
        updateMessage2(message);
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMConversation conversation = EMClient.getInstance().chatManager()
                    .getConversation(message.getTo());
            if (conversation != null) {
                conversation.markMessageAsRead(message.getMsgId());
            }
        } else {
            EMConversation conversation = EMClient.getInstance().chatManager()
                    .getConversation(message.getUserName());
            if (conversation != null) {
                conversation.markMessageAsRead(message.getMsgId());
            }
        }

        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        MyMsg msg = JSON.parseObject(textMessageBody.getMessage(), MyMsg.class);
        if (MyMsg.Type.img.toString().equals(msg.getType())) {
            DatabaseManager.getInstance().deleteImageDataByMessageId(msg.id);
        }
        ChatConversionReceiver.sendRefreshBroadcast(ClickUtils.getContext());
    }

    // Messages may only be withdrawn within three minutes of being sent
    private static boolean isWithinWithdrawWindow(EMMessage emMessage) {
        long messageTime = emMessage.getMsgTime();
        long now = System.currentTimeMillis();
        // A send time later than now gives a negative elapsed time, which is refused.
        if (now - messageTime < 0) {
            return false;
        }

        // Elapsed time is truncated to whole minutes before the comparison. For example, 179,999
        // ms gives 179 s and then 2 min, so it is allowed; 180,000 ms gives 3 and is refused.
        return (System.currentTimeMillis() - messageTime) / 1000 / 60 < 3;
    }

    public void sendTypingAction(int chatType, String toUser) {
        sendCmdMessage(chatType, TYPING_ACTION, null, toUser, null, true);
    }

    /**
     * Every body is cast to EMCmdMessageBody, so the list must hold only command messages. The
     * listener fires once per typing command from the given user, and a null listener makes this a
     * no-op.
     */
    public void notifyTyping(String from, List<EMMessage> messages, CommandListener commandListener) {
        for (EMMessage message : messages) {
            EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
            String action = body.action();
            if (TYPING_ACTION.equals(action) && message.getFrom().equals(from) && commandListener != null) {
                commandListener.onTyping();
            }
        }
    }

    /**
     * Commands other than withdraw are ignored. A missing or unparseable attribute, or a
     * referenced message that is not in the local store, skips that command. The listener fires
     * once per withdrawal applied.
     */
    public void processWithdrawMessages(List<EMMessage> messages, CommandListener commandListener) {
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            if (WITHDRAW_ACTION.equals(cmdMsgBody.action())) {
                CMDWithDraw cmdWithDraw = null;
                try {
                    cmdWithDraw = CMDWithDraw.newIntant(message.getStringAttribute("withDrawMessageId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (cmdWithDraw == null) {
                    continue;
                }

                EMMessage msg = EMClient.getInstance().chatManager().getMessage(cmdWithDraw.getMessageId());
                if (msg == null) {
                    continue;
                }

                // Only the author of a message may withdraw it
                if (!TextUtils.equals(message.getFrom(), msg.getFrom())) {
                    continue;
                }

                // The re-serialized command is put on the local message before applyWithdraw
                // persists it.
                msg.setAttribute("withDrawMessageId", JSON.toJSONString(cmdWithDraw));
                applyWithdraw(msg);

                if (commandListener == null) {
                    continue;
                }
                commandListener.onWithdraw();
            }
        }
    }


    @Override
    public void updateMessage2(EMMessage message) {
        super.updateMessage2(message);
    }

    @Override
    protected MyMsg.Type getMessageType() {
        // With null, sendPushMessageWithCallback sends nothing for this class.
        return null;
    }

    public interface CommandListener {
        void onTyping();

        void onWithdraw();
    }

    /**
     * A no-op listener for callers that need a non-null CommandListener.
     */
    public static class EmptyCommandListener implements CommandListener {
        @Override
        public void onTyping() {

        }

        @Override
        public void onWithdraw() {

        }
    }
}
