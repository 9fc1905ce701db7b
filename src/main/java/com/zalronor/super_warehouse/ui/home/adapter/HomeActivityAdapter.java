/*
 * Binds activity tiles whose background and visible subtitle view depend on adapter position, then
 * loads each tile's image. Every tile stores its position under tag_1 and its title under tag_2.
 * Clicks go to the listener from setClickListener, which is called unchecked, so it must be set
 * before a tap.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.HomeBannerModel;

public class HomeActivityAdapter extends BaseQuickAdapter<HomeBannerModel.DataBean.ActivityBean, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public HomeActivityAdapter() {
        super(R.layout.layout_home_activity, null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeBannerModel.DataBean.ActivityBean item) {
        RelativeLayout arl_activtiy_item = holder.getView(R.id.arl_activtiy_item);
        TextView tv_01 = holder.getView(R.id.tv_01);
        TextView tv_02 = holder.getView(R.id.tv_02);
        ShapeTextView stv_03 = holder.getView(R.id.stv_03);
        ImageView iv_01 = holder.getView(R.id.iv_01);

        // Position 0 gets a top-left corner background, 1 a top-right one, and 2 onward plain
        // white. Positions 0 and 2 show the plain subtitle, while 1 and 3 onward show the shaped
        // one. NO_POSITION (-1) falls into the last branch.
        if (holder.getAdapterPosition() == 0) {
            arl_activtiy_item.setBackgroundResource(R.drawable.top_left_corner_normal);
            tv_02.setVisibility(View.VISIBLE);
            stv_03.setVisibility(View.GONE);
        } else if (holder.getAdapterPosition() == 1) {
            arl_activtiy_item.setBackgroundResource(R.drawable.top_right_corner_normal);
            tv_02.setVisibility(View.GONE);
            stv_03.setVisibility(View.VISIBLE);
        } else if (holder.getAdapterPosition() == 2) {
            arl_activtiy_item.setBackgroundResource(R.color.white);
            tv_02.setVisibility(View.VISIBLE);
            stv_03.setVisibility(View.GONE);
        } else {
            arl_activtiy_item.setBackgroundResource(R.color.white);
            tv_02.setVisibility(View.GONE);
            stv_03.setVisibility(View.VISIBLE);
        }
        // Both subtitle views get the same text, and only the visibility set above decides which
        // one appears.
        tv_01.setText(item.getTitle());
        tv_02.setText(item.getSubTitle());
        stv_03.setText(item.getSubTitle());

        ImageLoader.loadImage(item.getPic(), iv_01);
        // The click listener uses these tags to tell tiles apart without reaching the adapter's
        // data.
        arl_activtiy_item.setTag(R.id.tag_1, holder.getAdapterPosition());
        arl_activtiy_item.setTag(R.id.tag_2, item.getTitle());
        arl_activtiy_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }
}
