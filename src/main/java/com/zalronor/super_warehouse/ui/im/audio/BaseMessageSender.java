/*
 * Builds Hyphenate EMMessage objects and either sends them through EMClient's chat manager or only
 * saves them to the local store, then broadcasts a conversation refresh through
 * ChatConversionReceiver. Text pushes go through sendPushMessageWithCallback, which picks a push
 * title from the subclass's getMessageType, tags the message with the current notification key,
 * sends it, and then records image data for image messages. Command messages go through
 * sendCmdMessage. Local-only text records go through storeTextMessage, which serves both outgoing
 * and received copies. Chat type 2 maps to group chat everywhere; any other value leaves the
 * message's default chat type.
 */
package com.zalronor.super_warehouse.ui.im.audio;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.ClickUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.constant.AppLogger;
import com.zalronor.super_warehouse.ui.im.db.DatabaseManager;
import com.zalronor.super_warehouse.ui.im.model.ImgModel;
import com.zalronor.super_warehouse.ui.im.receiver.ChatConversionReceiver;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessageSender {

    protected String forceNotificationKey = "em_force_notification";
    protected String ignoreNotificationKey = "em_ignore_notification";
    /**
     * Starts as the force key. setNotificationKey changes this shared field for every later push
     * from the same instance.
     */
    private String notificationKey = forceNotificationKey;

    public void notifyConversationChanged(EMMessage message) {
        ChatConversionReceiver.sendRefreshLastBroadcast(ClickUtils.getContext());
    }

    protected void setNotificationKey(String key) {
        notificationKey = key;
    }

    /**
     * Saves an outgoing text message locally under a fresh UUID. It does not transmit anything.
     */
    protected void sendMessage2(int chatType, String message, String toUser) {
        sendTextMessage(chatType, message, toUser, null);
    }

    protected void sendPushMessage(int chatType, String message, String toUser) {
        sendPushMessageWithCallback(chatType, message, toUser, null, true);
    }

    /**
     * Records the text as received from fromUser, in the local store only, with status SUCCESS.
     */
    protected void saveReceivedMessage(int chatType, String message, String fromUser) {
        storeTextMessage(chatType, message, true, fromUser, null);
    }

    protected void sendPushMessageFlagged(int chatType, String message, String toUser, boolean isSilent) {
        sendPushMessageWithCallback(chatType, message, toUser, null, isSilent);
    }

    protected String getNotificationKey() {
        return notificationKey;
    }

    /**
     * Everything here, including the title, the send, the refresh broadcast and the image
     * bookkeeping, sits inside the non-null getMessageType check. A null type therefore does
     * nothing at all. An unrecognised type gets the same title as text.
     */
    protected void sendPushMessageWithCallback(int chatType, String message, String toUser,
                                               EMCallBack callBack, boolean ignoreGroupPush) {
        Log.e("66666", "message===" + message);
        String title = null;

        if (getMessageType() != null) {
            if (MyMsg.Type.img.toString().equals(getMessageType().toString())) {
                title = "收到一张图片";
            } else if (MyMsg.Type.aud.toString().equals(getMessageType().toString())) {
                title = "收到一条语音";
            } else if (MyMsg.Type.text.toString().equals(getMessageType().toString())) {
                title = "收到一条聊天信息";
            } else if (MyMsg.Type.video.toString().equals(getMessageType().toString())) {
                title = "收到一个视频";
            } else if (MyMsg.Type.goods.toString().equals(getMessageType().toString())) {
                title = "收到一个商品";
            } else {
                title = "收到一条聊天信息";
            }

            String key = getNotificationKey();
            // The text becomes the body unchanged. handleIncomingMessage later parses this same
            // text as MyMsg JSON, so callers must pass a serialized MyMsg.
            EMMessage emMessage = EMMessage.createTxtSendMessage(message, toUser);
            try {
                JSONObject extObj = new JSONObject();
                extObj.put("em_push_title", title);
                // A JSONException here only loses the push title; the message is still sent.
                emMessage.setAttribute("em_apns_ext", extObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The ignore key and the force key are both stored as true; any other key adds no
            // notification attribute.
            if (ignoreNotificationKey.equals(key)) {
                emMessage.setAttribute(key, true);
            } else if (forceNotificationKey.equals(key)) {
                emMessage.setAttribute(key, true);
            }

            if (chatType == 2) {
                emMessage.setChatType(EMMessage.ChatType.GroupChat);
            }

            if (callBack != null) {
                emMessage.setMessageStatusCallback(callBack);
            }

            // The refresh broadcast and the image save below run straight after this call. They do
            // not wait for the status callback.
            EMClient.getInstance().chatManager().sendMessage(emMessage);
            notifyConversationChanged(emMessage);
            handleIncomingMessage(chatType, emMessage, toUser);
        }
    }

    /**
     * The callback is wrapped so that callers may pass null: onError, onProgress and onSuccess
     * each forward only when a callback was given. When extra is non-null, it adds exactly one
     * string attribute. The refresh broadcast fires right after the send call.
     */
    protected void sendCmdMessage(int chatType, String action,
                                  Pair<String, String> extra,
                                  String toUser, final EMCallBack callback, boolean ignoreMessage) {
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }

        EMCmdMessageBody body = new EMCmdMessageBody(action);
        // Typing notifications are only useful to recipients who are online
        if (action.equals(ChatCommandSender.TYPING_ACTION)) {
            body.deliverOnlineOnly(true);
        }
        message.addBody(body);
        message.setTo(toUser);
        if (extra != null) {
            message.setAttribute(extra.first, extra.second);
        }

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onError(int code, String error) {
                if (callback == null) {
                    return;
                }
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback == null) {
                    return;
                }
                callback.onProgress(progress, status);
            }

            @Override
            public void onSuccess() {
                if (callback == null) {
                    return;
                }
                callback.onSuccess();
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        ChatConversionReceiver.sendRefreshBroadcast(ClickUtils.getContext());
    }

    /**
     * Runs on the outgoing message just sent. It casts the body to EMTextMessageBody, parses its
     * text as MyMsg, and for image messages saves the image content under msg.id with the
     * recipient and the current user id. It is reached only from inside the non-null
     * getMessageType branch, so getMessageType().toString() here has a value.
     */
    private void handleIncomingMessage(int chatType, EMMessage message,
                                       String toUser) {
        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        AppLogger.log("接手到消息xxxxxxxxxxxxxxxxxx" + textMessageBody.toString());

        String postData = textMessageBody.getMessage();
        AppLogger.log("接手到消息xxxxxxxxxxxxxxxxxx  02 " + textMessageBody.toString());

        MyMsg msg = JSON.parseObject(postData, MyMsg.class);
        AppLogger.log("接手到消息xxxxxxxxxxxxxxxxxx  03 " + textMessageBody.toString());

        if (MyMsg.Type.img.toString().equals(getMessageType().toString())) {
            ImgModel model = JSON.parseObject(JSON.toJSONString(msg.data), ImgModel.class);
            DatabaseManager.getInstance().saveImageData(msg.id, model.content, toUser,
                    UserInfoProvider.getInstance().getUserId());
        }
    }

    protected abstract MyMsg.Type getMessageType();

    protected void sendTextMessage(int chatType, String message, String toUser, String msgId) {
        storeTextMessage(chatType, message, false, toUser, msgId);
    }

    /**
     * isReceiveMsg picks the direction. False creates a send message addressed to user; true
     * creates a receive message from user. saveMessage writes the message to the local store, and
     * nothing is transmitted. The status is set to SUCCESS before saving.
     */
    private void storeTextMessage(int chatType, String message, boolean isReceiveMsg,
                                  String user, String msgId) {
        EMMessage emMessage;
        if (!isReceiveMsg) {
            emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            emMessage.setTo(user);
        } else {
            emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            emMessage.setFrom(user);
        }

        EMTextMessageBody messageBody = new EMTextMessageBody(message);
        if (chatType == 2) {
            emMessage.setChatType(EMMessage.ChatType.GroupChat);
        }

        emMessage.addBody(messageBody);
        // A null or empty msgId gets a random UUID, so each sendMessage2 call, which passes null,
        // creates a new record. A given id is reused as is.
        if (TextUtils.isEmpty(msgId)) {
            emMessage.setMsgId(UUID.randomUUID().toString());
        } else {
            emMessage.setMsgId(msgId);
        }

        emMessage.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(emMessage);
        ChatConversionReceiver.sendRefreshLastBroadcast(ClickUtils.getContext());
    }

    /**
     * Writes the message's current fields back to the local store. ChatCommandSender calls it
     * after setting the withdraw attribute.
     */
    protected void updateMessage2(EMMessage message) {
        EMClient.getInstance().chatManager().updateMessage(message);
    }
}
