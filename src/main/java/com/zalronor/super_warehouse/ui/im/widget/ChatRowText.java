/*
 * Shows a text chat message through ChatTextHelper and offers three actions on long press.
 * onSetUpView parses the payload into txtModel, displays it, and attaches long-click and touch
 * listeners to the TextView. The copy action reads txtModel.content, so it needs setup to have
 * run. The two listeners share the longPressed flag so that one gesture cannot count as both a
 * long press and a click.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.activity.ChatRowLongClickFunctionPopActivity;
import com.zalronor.super_warehouse.ui.im.chat.ChatTextHelper;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;
import com.zalronor.super_warehouse.ui.im.model.TxtModel;

public class ChatRowText extends EaseChatRow {

    private RelativeLayout contentLayout;
    private TextView textView;
    private TxtModel txtModel;

    public ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_item_left : R.layout.chat_item_right, null);
    }

    @Override
    protected void onFindViewById() {
        contentLayout = (RelativeLayout) findViewById(R.id.rltext);
        textView = (TextView) findViewById(R.id.textView2);
    }

    @Override
    protected void onSetUpView() {
        // Serializing and re-parsing maps the payload onto TxtModel; a null result hides the row
        // before any listener is attached.
        txtModel = JSON.parseObject(JSON.
                toJSONString(mMyMsg.data), TxtModel.class);
        if (txtModel == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        contentLayout.setVisibility(VISIBLE);
        // The content is passed with the fixed arguments true, "0" and false, whose handling lives
        // in ChatTextHelper.
        ChatTextHelper.displayText(context, txtModel.content, true, "0",
                textView, false);

        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }

        // The TextView gets its own long-click handler, which opens the same menu as a bubble long
        // press and returns true to consume the event.
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onBubbleLongClick();
                // The flag is set after the menu is started and is read by the touch listener when
                // the finger lifts.
                longPressed = true;
                return true;
            }
        });

        // Swallow the ACTION_UP that ends a long press so no click follows it
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    return longPressed;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // ACTION_DOWN clears the flag so each new gesture starts unmarked; returning
                    // false lets the TextView keep handling the touch normally.
                    longPressed = false;
                }
                return false;
            }
        });
    }

    /**
     * True from a long press until the next ACTION_DOWN.
     */
    private boolean longPressed;

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onBubbleLongClick() {
        int[] location = new int[2];
        rlContent.getLocationOnScreen(location);

        int[] bounds = {location[0], location[1], location[0] + rlContent.getWidth(), location[1] + rlContent.getHeight()};
        // 1 = delete, 3 = withdraw, 2 = copy
        ChatRowLongClickFunctionPopActivity.start(getContext(), message, bounds, new int[]{1,
                        3, 2},
                new ChatRowLongClickFunctionPopActivity.FunctionClickListener() {
                    @Override
                    public void onFunctionSelected(FunctionModel functionModel) {
                        switch (functionModel.getType()) {
                            case 1:
                                onDeleteMessage();
                                break;
                            case 3:
                                onWithdrawMessage();
                                break;
                            case 2:
                                // Copies the parsed text from the model, not the TextView
                                // contents.
                                onCopyMessage(txtModel.content);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onUpdateView(boolean refresh) {
        // Rebinding goes through the adapter, refreshing every visible row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
