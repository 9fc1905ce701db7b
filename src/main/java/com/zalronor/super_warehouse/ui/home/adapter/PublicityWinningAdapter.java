/*
 * Binds winning-record rows showing product picture, title, reference price, winning time and
 * winner nickname. Every row tap goes to one View.OnClickListener set from outside. The whole
 * DataBean is stored as the row view's tag, so that listener gets the tapped record back from
 * v.getTag().
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.PublicityWinningModel;

public class PublicityWinningAdapter extends BaseQuickAdapter<PublicityWinningModel.DataBean, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PublicityWinningAdapter() {
        super(R.layout.layout_publicity_winning,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final PublicityWinningModel.DataBean item) {
        RadiusImageView riv_product_pic = (RadiusImageView) helper.getView(R.id.riv_product_pic);
        ImageLoader.loadImage(item.getFirstPic(), riv_product_pic);
        helper.setText(R.id.tv_product_title, StringUtils2.nullToEmpty(item.getTitle()));
        // Uses the full-width yen sign, unlike the half-width ¥ in the other product adapters.
        helper.setText(R.id.tv_reference_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_winning_time, StringUtils2.nullToEmpty(item.getStartTime()));
        helper.setText(R.id.tv_winning_user, StringUtils2.nullToEmpty(item.getNickname()));
        // The whole record is stored as the tag, not just one field, so the listener can read any
        // of its values.
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setClickListener must be called before rows
                // can be tapped.
                clickListener.onClick(v);
            }
        });
    }


}
