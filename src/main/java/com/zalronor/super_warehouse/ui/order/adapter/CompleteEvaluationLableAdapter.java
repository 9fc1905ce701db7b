/*
 * Read-only list adapter for the labels chosen in a finished evaluation: each item is an Integer
 * label id that AppDataManager turns into display text.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.common.AppDataManager;

/**
 * 已完成的评价里选过的标签（标签 id），只显示
 */
public class CompleteEvaluationLableAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public CompleteEvaluationLableAdapter() {
        super(R.layout.layout_evaluation_lable_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        TextView tv = helper.getView(R.id.tv_attr_tag);
        tv.setText(AppDataManager.getInstance().getEvaluationLabelText(item));
        // Always forced on, so every label here looks chosen; there is no click listener, so the
        // state never changes.
        tv.setSelected(true);
    }
}
