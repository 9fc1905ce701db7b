/*
 * Shows one chat's messages in a list view whose rows come from a supplied row provider. init
 * stores the peer id, the chat type and the provider, attaches the inner adapter and loads the
 * messages. refresh swaps in the conversation's current message list and notifies the adapter,
 * which reads that list for counts, items and row types. The provider is stored in init before
 * setAdapter runs, because every adapter method that types or builds rows calls it. The click
 * listener is handed to each row every time the row is bound.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话的消息列表，行由聊天页的 EaseCustomChatRowProvider 提供
 */
public class EaseChatMessageList extends ListView {
    private String toChatUsername;
    private int chatType;
    private EaseCustomChatRowProvider chatRowProvider;
    private MessageListItemClickListener itemClickListener;
    /**
     * Replaced rather than edited by refresh; it starts empty, so the adapter reports zero rows
     * until the first load.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示和 toChatUsername 的会话（没有时建一个空会话）
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider chatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.chatRowProvider = chatRowProvider;
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 重新读取会话的消息
     */
    public void refresh() {
        // Passing true opens the conversation even when none exists yet. Any chat type value other
        // than the group constant opens a single chat.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新并滚到最后一条
     */
    public void refreshSelectLast() {
        refresh();
        // Selects the last index after the adapter has been notified, so the list opens at the
        // newest message; for example, 12 messages select position 11.
        setSelection(messages.size() - 1);
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return chatRowProvider.getCustomChatRowTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // The provider's type decides which recycled row the list passes back as convertView,
            // so a row is only reused for a message of the same kind.
            return chatRowProvider.getCustomChatRowType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // A new row is built only when there is nothing to recycle. A reused row keeps the
            // views it built earlier and is rebound below with this message and position.
            if (convertView == null) {
                convertView = chatRowProvider.getCustomChatRow(message, position, this);
            }
            ((EaseChatRow) convertView).setUpView(message, position, itemClickListener);
            return convertView;
        }
    }

    /**
     * 消息行上的操作，交给聊天页处理
     */
    public interface MessageListItemClickListener {
        /**
         * 点了气泡；返回 true 表示已处理，行不再处理
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * 长按气泡；返回 true 表示已处理，行不再处理
         */
        boolean onMessageBubbleLongClick(EMMessage message);

        void onDeleteMessage(EMMessage message);

        void onWithdrawMessage(EMMessage message);

        void onCopyMessage(String text);

        void onPicDownLoad(String url);

        void onVideoDownLoad(String url);

        /**
         * 点了发送失败消息的重发标记
         */
        void onResendMessage(EMMessage message);

        /**
         * 是否正在录音（录音时点语音不播放）
         */
        boolean onVoiceRecording();
    }
}
