/*
 * Fallback chat row that always inflates the left-side undefined layout, whatever the message
 * direction, and binds no message data. Every hook is empty, so no views are looked up, and taps,
 * long presses and updates have no effect.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;

/**
 * Chat row shown for messages of an undefined type.
 */

public class ChatRowUnDefine extends EaseChatRow {



    public ChatRowUnDefine(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.chat_item_left_undefine, null);
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onBubbleLongClick() {

    }

    @Override
    protected void onUpdateView(boolean refresh) {

    }

    @Override
    protected void onFindViewById() {

    }

    @Override
    protected void onSetUpView() {

    }

}
