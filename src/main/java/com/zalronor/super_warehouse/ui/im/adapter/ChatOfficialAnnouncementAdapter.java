/*
 * Binds official announcement entries to a recycler list, one row each with time, title, content
 * and an optional picture. Each row's view carries its skip URL as its tag. A click on any row
 * goes to the single listener stored by setClickListener, which can read the URL from the clicked
 * view's tag.
 */
package com.zalronor.super_warehouse.ui.im.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RatioImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.model.ChatSystemMessageModel;

/**
 * 官方公告的
 */
public class ChatOfficialAnnouncementAdapter extends BaseQuickAdapter<ChatSystemMessageModel.DataBean, BaseViewHolder> {


    /**
     * One listener serves every row; set it before rows can be clicked, because each row's click
     * calls it directly.
     */
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChatOfficialAnnouncementAdapter() {
        // Starts with no data; rows arrive later through the base adapter.
        super(R.layout.layout_official_announcement_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatSystemMessageModel.DataBean item) {
        RatioImageView riv_img = helper.getView(R.id.riv_img);

        helper.setText(R.id.tv_time, StringUtils2.nullToEmpty(item.getCreateTime()));
        helper.setText(R.id.tv_title, StringUtils2.nullToEmpty(item.getTitle()));
        helper.setText(R.id.tv_content, StringUtils2.nullToEmpty(item.getContent()));

        // Hides the image for rows without a picture, so a recycled row from a pictured item
        // doesn't keep showing the old one.
        if (StringUtils2.isEmpty(item.getPic())) {
            riv_img.setVisibility(View.GONE);
        } else {
            riv_img.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(item.getPic(), riv_img, R.drawable.ic_rectangle_placeholder_horizontal, R.drawable.ic_rectangle_placeholder_horizontal);
        }
        // A null skip URL becomes an empty string, so the tag the listener reads is always a
        // String.
        helper.itemView.setTag(StringUtils2.nullToEmpty(item.getSkipUrl()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 clickListener.onClick(v);
            }
        });
    }
}
