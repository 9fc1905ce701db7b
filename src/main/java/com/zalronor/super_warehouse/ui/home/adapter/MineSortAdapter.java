/*
 * Binds each sort entry to a row by loading its picture and showing its name, and sends every row
 * tap to one listener set from outside. The sort name is stored as the row view's tag so that
 * shared listener can tell which row was tapped.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.MineSortModel;

public class MineSortAdapter extends BaseQuickAdapter<MineSortModel, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MineSortAdapter() {
        // Every row uses this one layout, and no initial data list is passed.
        super(R.layout.layout_minesort_item,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MineSortModel item) {
        ImageView iv_sort_pic = helper.getView(R.id.iv_sort_pic);
        ImageLoader.loadImage(item.getSortImgPath(), iv_sort_pic);
        helper.setText(R.id.iv_sort_name, item.getSortName());
        // The tag is the only per-row data the shared listener receives, so it must read the name
        // back from v.getTag() as a String.
        helper.itemView.setTag(item.getSortName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setClickListener must have been called
                // before the first tap.
                clickListener.onClick(v);
            }
        });
    }


}
