/*
 * Binds category names into text rows, coloring the row whose layout position equals
 * selectedPosition with #FF8E67 and every other row black.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.GoodTypeModel;

public class GoodTypeAdapter extends BaseQuickAdapter<GoodTypeModel.DataBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public GoodTypeAdapter() {
        super(R.layout.item_good_type);
    }

    /**
     * Only stores the index, which starts at 0 (the first row). Colors change only when rows are
     * rebound, so the caller must notify the adapter afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodTypeModel.DataBean item) {
        TextView textView = helper.getView(R.id.good_text);
        textView.setText(item.getName());
        if (helper.getLayoutPosition() == selectedPosition) {
            textView.setTextColor(Color.parseColor("#FF8E67"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
