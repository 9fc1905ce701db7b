/*
 * Binds category grid entries with a circle-cropped icon and a name. Each row keeps its DataBean
 * as the itemView tag and sends clicks to the listener from setClickListener. That listener is
 * called unchecked, so it has to be set before a tap.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.glide.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.HomeSortModel;

public class HomeSortAdapter extends BaseQuickAdapter<HomeSortModel.DataBean, BaseViewHolder> {

    private View.OnClickListener clickListener;
    public HomeSortAdapter() {
        super(R.layout.layout_home_sort_item, null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeSortModel.DataBean item) {
        ImageView iv_mall = holder.getView(R.id.iv_mall);

        // Adapter position 9 always shows the bundled ic_all_sort drawable instead of the item's
        // icon, though its name and tag still come from the item at that position.
        if(holder.getAdapterPosition() == 9){
            ImageLoader.loadImage(R.drawable.ic_all_sort, iv_mall, R.drawable.ic_square_placeholder02, new CircleCrop());
        }else {
            ImageLoader.loadImage(item.getIcon(), iv_mall, R.drawable.ic_square_placeholder02, new CircleCrop());
        }

        holder.setText(R.id.tv_mall, item.getName());
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }
}
