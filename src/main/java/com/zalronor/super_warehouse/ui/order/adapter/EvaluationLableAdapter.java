/*
 * Adapter for the labels offered while writing an evaluation: each row shows an
 * EvaluationLableModel's text and toggles on tap. The chosen state is kept on the model object
 * itself, so the caller reads the selection back from the adapter's data list.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.model.EvaluationLableModel;

/**
 * 写评价时的标签，点一下选中、再点取消，可多选；选中状态记在标签上
 */
public class EvaluationLableAdapter extends BaseQuickAdapter<EvaluationLableModel, BaseViewHolder> {

    public EvaluationLableAdapter() {
        super(R.layout.layout_evaluation_lable_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluationLableModel item) {
        final TextView tv = helper.getView(R.id.tv_attr_tag);
        tv.setText(item.getText());
        // Restored from the model on every bind, because a recycled view may still show another
        // item's state.
        tv.setSelected(item.isSelect());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped first and the view then mirrors it, so the model stays the
                // only source of the selection.
                item.setSelect(!item.isSelect());
                tv.setSelected(item.isSelect());
            }
        });
    }
}
