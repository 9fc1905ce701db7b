/*
 * Binds category names into bordered RTextView chips. The chip at selectedPosition gets #FF8E67
 * text and border, and every other chip gets black text with a #BBBBBB border.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.GoodTypeModel;

public class GoodTypeAllAdapter extends BaseQuickAdapter<GoodTypeModel.DataBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public GoodTypeAllAdapter() {
        super(R.layout.item_good_type_all);
    }

    /**
     * Stores the index only and starts at 0. Nothing is rebound here, so the caller must notify
     * the adapter for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodTypeModel.DataBean item) {
        RTextView rTextView = helper.getView(R.id.good_text);
        rTextView.setText(item.getName());
        if (helper.getLayoutPosition() == selectedPosition) {
            rTextView.setTextColor(Color.parseColor("#FF8E67"));
            // The border color is set through the view's helper in both branches, so a recycled
            // chip never keeps the previous border.
            rTextView.getHelper().setBorderColorNormal(Color.parseColor("#FF8E67"));
        } else {
            rTextView.setTextColor(Color.parseColor("#000000"));
            rTextView.getHelper().setBorderColorNormal(Color.parseColor("#BBBBBB"));
        }
    }
}
