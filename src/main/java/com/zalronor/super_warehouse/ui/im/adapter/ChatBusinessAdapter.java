/*
 * Binds followed-shop rows showing avatar, nickname and level, and passes a tap on a row's
 * container, with that row's item, to the listener given at construction. A null nickname or level
 * shows as empty text.
 */
package com.zalronor.super_warehouse.ui.im.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.FollowListModel;

public class ChatBusinessAdapter extends BaseQuickAdapter<FollowListModel.DataBean, BaseViewHolder> {
    private final OnBusinessClickListener listener;

    public ChatBusinessAdapter(OnBusinessClickListener listener) {
        // Starts with a null list. Rows appear once data is set on the adapter.
        super(R.layout.layout_chat_business_item, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final FollowListModel.DataBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        CircleImageView ivShopHead = helper.getView(R.id.iv_shop_head);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvVipNum = helper.getView(R.id.tv_vip_num);

        ImageLoader.loadImage(item.getHeadimg(), ivShopHead);
        tvShopName.setText(StringUtils2.emptyIfNull(item.getNickname()));
        tvVipNum.setText(StringUtils2.emptyIfNull(item.getLevel()));
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null one.
                listener.onBusinessClick(item);
            }
        });
    }

    public interface OnBusinessClickListener {
        void onBusinessClick(FollowListModel.DataBean model);
    }
}
