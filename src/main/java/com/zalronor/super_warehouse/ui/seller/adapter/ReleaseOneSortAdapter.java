/*
 * Lists categories as selectable chips and reports the chosen one to the SortItemListener passed
 * to the constructor. Each chip's width is either a fixed dimension or the full row. Selection
 * lives in each item's select flag plus the selectedData/selectedView pair. A click on an
 * unselected chip unmarks the previous pair, marks the new one, and then calls onSortItemClick.
 * setFixedWidth only affects rows bound after it is called.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.sort.listener.SortItemListener;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseSortModel;

public class ReleaseOneSortAdapter extends BaseQuickAdapter<ReleaseSortModel.DataBean, BaseViewHolder> {
    private final SortItemListener listener;
    private ReleaseSortModel.DataBean selectedData;
    private View selectedView;
    private boolean fixedWidth = true;

    public ReleaseOneSortAdapter(SortItemListener listener) {
        super(R.layout.layout_release_sort_item, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReleaseSortModel.DataBean item) {
        TextView tvAttrTag = helper.getView(R.id.tv_attr_tag);
        ViewGroup.LayoutParams lp = tvAttrTag.getLayoutParams();
        // fixedWidth starts as true, which gives every chip the dp_136 dimension in pixels; false
        // stretches the chip to MATCH_PARENT. The params are reassigned on every bind because a
        // recycled view keeps its last width.
        if (fixedWidth) {
            lp.width = (int) mContext.getResources().getDimension(R.dimen.dp_136);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        tvAttrTag.setLayoutParams(lp);
        tvAttrTag.setText(StringUtils2.safeText(item.getName()));
        if (item.isSelect()) {
            tvAttrTag.setSelected(true);
            selectedView = tvAttrTag;
            selectedData = item;
        } else {
            tvAttrTag.setSelected(false);
        }
        tvAttrTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous selection is cleared before the new one is stored, so
                // getSelectedData already returns the new item when the listener runs.
                if (!v.isSelected()) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedData.setSelect(false);
                    }
                    item.setSelect(true);
                    v.setSelected(true);
                    selectedView = v;
                    selectedData = item;
                    // listener is final and set in the constructor, so it is called here without
                    // the null check that the tag adapters use for their optional listener.
                    listener.onSortItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setFixedWidth(boolean m) {
        fixedWidth = m;
    }

    public ReleaseSortModel.DataBean getSelectedData() {
        return selectedData;
    }
}
