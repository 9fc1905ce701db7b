/*
 * Shows followed shops with their avatar, nickname and level, along with pin, unpin and delete
 * buttons. Each tap is passed to a FollowActionListener given at construction, which is never
 * replaced afterwards.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.FollowListModel;

public class FollowAdapter extends BaseQuickAdapter<FollowListModel.DataBean, BaseViewHolder> {

    private final FollowActionListener listener;

    public FollowAdapter(FollowActionListener listener) {
        super(R.layout.layout_follow_item, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowListModel.DataBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        CircleImageView ivShopHead = helper.getView(R.id.iv_shop_head);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView vipNum = helper.getView(R.id.tv_vip_num);
        Button btnToTop = helper.getView(R.id.btn_to_top);
        Button btnCancleTop = helper.getView(R.id.btn_cancle_top);
        Button btnDelete = helper.getView(R.id.btn_delete);

        ImageLoader.loadImage(item.getHeadimg(), ivShopHead);
        tvShopName.setText(StringUtils2.nullToEmpty(item.getNickname()));
        vipNum.setText(StringUtils2.nullToEmpty(item.getLevel()));

        // Status 00B shows only the unpin button. Any other status, including null, shows only the
        // pin button.
        if ("00B".equals(item.getStatus())) {
            btnToTop.setVisibility(View.GONE);
            btnCancleTop.setVisibility(View.VISIBLE);
        } else {
            btnToTop.setVisibility(View.VISIBLE);
            btnCancleTop.setVisibility(View.GONE);
        }

        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onToTopClick(item.getFollowId());
            }
        });
        btnCancleTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelTopClick(item.getFollowId());
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped, not when the row was bound, so
                // it reflects rows removed or inserted since.
                listener.onDeleteClick(item.getShopUri(), helper.getAdapterPosition());
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShopClick(item.getShopUri());

            }
        });
    }

    /**
     * Callbacks for follow rows. Pin and unpin receive the follow id, while delete and row taps
     * receive the shop URI.
     */
    public interface FollowActionListener {
        void onToTopClick(String followId);


        void onCancelTopClick(String followId);


        void onDeleteClick(String shopUri, int position);

        void onShopClick(String shopUri);
    }
}
