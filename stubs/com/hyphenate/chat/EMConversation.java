// Stand-in for the Hyphenate (Easemob) chat SDK's EMConversation: one chat's messages, kept in
// memory in the order they were added.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markMessageAsRead(String messageId) {
        EMMessage message = getMessage(messageId);
        if (message != null) {
            message.setUnread(false);
        }
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void removeMessage(String messageId) {
        EMMessage message = getMessage(messageId);
        if (message != null) {
            messages.remove(message);
        }
    }

    public String getExtField() {
        return extField;
    }

    /**
     * The value is kept only in this object's memory. The SDK's EMConversation saves the ext field
     * in its local database, so there it survives a restart.
     */
    public void setExtField(String extField) {
        this.extField = extField;
    }

    synchronized EMMessage getMessage(String messageId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    /**
     * Adds the message, or puts it in place of a stored one with the same id.
     */
    synchronized void insertMessage(EMMessage message) {
        EMMessage stored = getMessage(message.getMsgId());
        if (stored != null) {
            messages.set(messages.indexOf(stored), message);
        } else {
            messages.add(message);
        }
    }
}
