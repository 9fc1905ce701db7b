/*
 * A lazily created shared sender built on BaseMessageSender that adds resending. Its
 * getMessageType returns null, so its inherited push method sends nothing.
 */
package com.zalronor.super_warehouse.ui.im.audio;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;

public class MessageSender extends BaseMessageSender {

    private static MessageSender instance = null;

    public static MessageSender getInstance() {
        if (instance == null) {
            synchronized (MessageSender.class) {
                if (instance == null) {
                    instance = new MessageSender();
                }
            }
        }
        return instance;
    }

    public void resendMessage(EMMessage message) {
        // Resetting the status to CREATE before sendMessage lets the same message object go out
        // again.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected MyMsg.Type getMessageType() {
        return null;
    }
}
