/*
 * Binds each promotion entry to a row with an optional icon and a title, and sends every row tap
 * to the one listener given through setClickListener. The listener only receives the tapped View,
 * so convert stores the entry's title as that row's tag to let the listener tell rows apart.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.PromotionCenterModel;

public class PromotionCenterAdapter extends BaseQuickAdapter<PromotionCenterModel, BaseViewHolder> {

    private android.view.View.OnClickListener clickListener;

    public PromotionCenterAdapter() {
        super(R.layout.layout_promotion_center_item, null);
    }

    public void setClickListener(android.view.View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PromotionCenterModel item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);

        // An icon value of -1 hides the image. Any other value is passed to ImageLoader.
        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous item left.
        if (item.getIcon() ==-1) {
            ivIcon.setVisibility(View.GONE);
        }else {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(item.getIcon(), ivIcon);
        }
        tvTitle.setText(StringUtils2.safeText(item.getTitle()));

        // The title is read back from the tag in the shared listener, since the tap itself carries
        // no item.
        helper.itemView.setTag(item.getTitle());
        helper.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                clickListener.onClick(v);
            }
        });
    }

}
