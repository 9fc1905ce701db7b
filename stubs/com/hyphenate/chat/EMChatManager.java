// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: each account's conversations are
// kept in memory. Sending adds the message to the sender's conversation, answers its callback and
// leaves a received copy with the recipient's account (a one-to-one message to an account that
// does not exist fails); received messages added to the logged-in account are heard by the
// registered listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Conversations per account, by conversation id. */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    private synchronized EMConversation conversationOf(String user, EMMessage message) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        String id = message.conversationId();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, message.getChatType() == EMMessage.ChatType.GroupChat
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Null when no one is logged in or the logged-in account has no such conversation.
     */
    public synchronized EMConversation getConversation(String id) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : conversationsOf(user).get(id);
    }

    /**
     * Null when no one is logged in; otherwise the conversation, made empty when it does not exist
     * and createIfNotExists is set.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        Map<String, EMConversation> conversations = conversationsOf(user);
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * The logged-in account's conversations by id (empty when no one is logged in).
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return Collections.emptyMap();
        }
        return new LinkedHashMap<>(conversationsOf(user));
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void deleteConversation(String id, boolean deleteMessages) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            conversationsOf(user).remove(id);
        }
    }

    /**
     * Conversations already live in memory; nothing is left to load.
     */
    public void loadAllConversations() {
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(messageId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        EMCallBack callback = message.getMessageStatusCallback();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        message.setFrom(user);
        // a one-to-one message to an account that does not exist stays in the conversation, failed
        boolean known = message.getChatType() != EMMessage.ChatType.Chat || EMClient.getInstance().hasAccount(message.getTo());
        message.setStatus(known ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(user, message).insertMessage(message);
        }
        if (!known) {
            if (callback != null) {
                callback.onError(EMError.USER_NOT_FOUND, "User does not exist");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        deliver(message);
    }

    /**
     * A one-to-one message to another account is kept there as a received message; commands go
     * only to a logged-in recipient, and group members are not known here.
     */
    private void deliver(EMMessage message) {
        String to = message.getTo();
        if (message.getChatType() != EMMessage.ChatType.Chat || to == null || to.equals(message.getFrom())
                || !EMClient.getInstance().hasAccount(to)) {
            return;
        }
        if (message.getType() != EMMessage.Type.CMD) {
            EMMessage copy = message.copyForRecipient();
            conversationOf(to, copy).insertMessage(copy);
        }
    }

    /**
     * Stores the message in the logged-in account's conversation; a received message is also
     * handed to the listeners.
     */
    public void saveMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(user, message).insertMessage(message);
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            List<EMMessage> messages = Collections.singletonList(message);
            for (EMMessageListener listener : messageListeners) {
                if (message.getType() == EMMessage.Type.CMD) {
                    listener.onCmdMessageReceived(messages);
                } else {
                    listener.onMessageReceived(messages);
                }
            }
        }
    }

    /**
     * Puts the message in place of the stored one with the same id; false when none is stored.
     */
    public boolean updateMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return false;
        }
        EMConversation conversation = conversationsOf(user).get(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId()) == null) {
            return false;
        }
        conversation.insertMessage(message);
        return true;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }
}
