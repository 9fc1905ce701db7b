/*
 * Shows each category as an icon plus a display name, and sends every row click to one shared
 * View.OnClickListener.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.HomeSortModel;

public class SortAdapter extends BaseQuickAdapter<HomeSortModel.DataBean, BaseViewHolder> {

    /**
     * Must be set through setClickListener before any row is clicked, because the row handler
     * calls it directly.
     */
    private View.OnClickListener clickListener;

    public SortAdapter() {
        super(R.layout.layout_sort_item, null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeSortModel.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_sort_pic);
        helper.setText(R.id.tv_sort_name, StringUtils2.toDisplayText(item.getName()));
        ImageLoader.loadImage(item.getIcon(), iv);
        // The item's id is stored as the row's tag, so the shared click listener can tell which
        // category was tapped from the View alone.
        helper.itemView.setTag(item.getId());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

}
