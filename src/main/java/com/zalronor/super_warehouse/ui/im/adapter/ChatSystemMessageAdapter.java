/*
 * Binds system message entries to a recycler list, showing title, time and content, with null
 * fields shown as empty text. Each row's view is tagged with its skip URL. Its clicks go to the
 * one listener stored by setClickListener, which must be set before rows are clicked.
 */
package com.zalronor.super_warehouse.ui.im.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.model.ChatSystemMessageModel;

public class ChatSystemMessageAdapter extends BaseQuickAdapter<ChatSystemMessageModel.DataBean, BaseViewHolder> {


    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChatSystemMessageAdapter() {
        super(R.layout.layout_system_message_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatSystemMessageModel.DataBean item) {
        helper.setText(R.id.tv_title, StringUtils2.nullToEmpty(item.getTitle()));
        helper.setText(R.id.tv_time, StringUtils2.nullToEmpty(item.getCreateTime()));
        helper.setText(R.id.tv_content, StringUtils2.nullToEmpty(item.getContent()));
        // Tag holds the skip URL, empty when absent, so the shared listener can tell which row was
        // clicked.
        helper.itemView.setTag(StringUtils2.nullToEmpty(item.getSkipUrl()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }
}
