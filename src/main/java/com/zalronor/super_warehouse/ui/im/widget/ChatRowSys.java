/*
 * Shows a system notice row only when UserTypeChecker reports an invalid shop and the message data
 * parses to a SysModel; otherwise the row collapses. initView is overridden to fill the body,
 * header and footer containers and then look up the row's views. setUpBaseView switches those
 * containers on the unread and withdrawn attributes. Clicks, long clicks and updates do nothing.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.model.SysModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.obterel.compiler.utils.StringUtils;

public class ChatRowSys extends EaseChatRow {

    private RelativeLayout itemLayout;

    public ChatRowSys(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.chat_item_sys, null);
    }

    @Override
    protected void onFindViewById() {
        itemLayout = (RelativeLayout) findViewById(R.id.rl_item);
    }

    @Override
    protected void onSetUpView() {

        SysModel sysModel = JSON.
                parseObject(JSON.
                toJSONString(mMyMsg.data), SysModel.class);
        // Both conditions must hold, so a false shop check hides the row even for a valid payload;
        // the row and its inner layout are always hidden or shown together.
        if (UserTypeChecker.getInstance().hasInvalidShop() && sysModel != null) {
            setVisibility(VISIBLE);
            itemLayout.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            itemLayout.setVisibility(GONE);
        }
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
    protected void initView() {
        viewBody = (LinearLayout) findViewById(R.id.ll_chat_row_body);
        viewHeader = (LinearLayout) findViewById(R.id.ll_chat_row_header);
        viewFooter = (LinearLayout) findViewById(R.id.ll_chat_row_footer);

        // Each onInflateView call inflates a new layout, so the view added is a separate inflation
        // from the one tested for null.
        if (onInflateView() != null) {
            viewBody.addView(onInflateView());
        }
        if (onInflateHeaderView() != null) {
            viewHeader.addView(onInflateHeaderView());
        }
        if (onInflateFooterView() != null) {
            viewFooter.addView(onInflateFooterView());
        }

        // This runs after the body is added, since rl_item lives in the inflated layout and is
        // only findable once attached.
        onFindViewById();
    }

    @Override
    protected void setUpBaseView() {
        if (viewHeader != null) {
            // The header shows only when the unread attribute is true, which defaults to false.
            boolean isUnread = message.getBooleanAttribute("attrbute_unread_message_for_chat", false);
            viewHeader.setVisibility(isUnread ? VISIBLE : GONE);
        }
        if (viewBody != null && viewFooter != null) {
            // An empty withdraw id shows the body and hides the footer, and a non-empty id does
            // the reverse, so exactly one of the two is visible.
            String withdrawMessageId = message.getStringAttribute("withDrawMessageId", "");
            viewBody.setVisibility(StringUtils.isEmpty(withdrawMessageId) ? VISIBLE : GONE);
            viewFooter.setVisibility(!StringUtils.isEmpty(withdrawMessageId) ? VISIBLE : GONE);
        }
    }
}
