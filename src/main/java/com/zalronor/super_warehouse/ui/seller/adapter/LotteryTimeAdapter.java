/*
 * Shows time options from LotteryAttributeModel as tags with a single selection and reports each
 * new choice through OnTimeSelectListener. An item whose isSelect() is true is recorded as the
 * selection during binding, and a tap on an unselected tag clears the previous view and item
 * before marking the tapped one.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.LotteryAttributeModel;

import java.util.List;

public class LotteryTimeAdapter extends BaseQuickAdapter<LotteryAttributeModel, BaseViewHolder> {
    /**
     * Called with no null check on each new selection, so it must not be null.
     */
    private final LotteryTimeAdapter.OnTimeSelectListener listener;
    private View selectedView;
    /**
     * Set together with selectedView during binding or tapping; getSelectedData returns null until
     * either has happened.
     */
    private LotteryAttributeModel selectedData;


    /**
     * The list may be null, in which case the adapter starts empty.
     */
    public LotteryTimeAdapter(@Nullable List<LotteryAttributeModel> data, LotteryTimeAdapter.OnTimeSelectListener listener) {
        super(R.layout.layout_lottery_time_item, data);
        this.listener = listener;
    }

    public LotteryAttributeModel getSelectedData() {
        return selectedData;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final LotteryAttributeModel item) {
        final TextView tv = (TextView) helper.getView(R.id.tv_attr_tag);
        // A null data string shows as empty text.
        tv.setText(StringUtils2.nullToEmpty(item.getData()));
        if (item.isSelect()) {
            tv.setSelected(true);
            selectedView = tv;
            selectedData = item;
        } else {
            tv.setSelected(false);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tag that is already selected does nothing and does not notify the
                // listener.
                if (!tv.isSelected()) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedData.setSelect(false);
                    }
                    item.setSelect(true);
                    tv.setSelected(true);
                    selectedView = tv;
                    selectedData = item;
                    listener.onTimeSelected(item);
                }


            }
        });
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(LotteryAttributeModel item);
    }

}
