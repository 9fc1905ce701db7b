/*
 * Implemented by the chat page. getCustomChatRowType must return a value from 0 to
 * getCustomChatRowTypeCount() minus one, as list adapter view types require.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 由聊天页提供消息行：行的种类数、一条消息的种类、以及建行
 */
public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
