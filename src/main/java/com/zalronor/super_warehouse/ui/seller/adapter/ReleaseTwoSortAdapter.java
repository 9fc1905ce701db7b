/*
 * Lists second-level categories as selectable chips, with either a fixed or a full-row width. The
 * choice goes to the SortItemListener passed to the constructor. Selection is mirrored in each
 * item's select flag and in the selectedData/selectedView pair. Clicking an unselected chip
 * unmarks the old pair, marks the new one and then notifies the listener. setFixedWidth changes
 * only rows bound afterwards.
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

public class ReleaseTwoSortAdapter extends BaseQuickAdapter<ReleaseSortModel.DataBean, BaseViewHolder> {
    private final SortItemListener listener;
    private ReleaseSortModel.DataBean selectedData;
    private View selectedView;
    private boolean fixedWidth = true;

    public ReleaseTwoSortAdapter(SortItemListener listener) {
        super(R.layout.layout_release_sort_item, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReleaseSortModel.DataBean item) {
        TextView tvAttrTag = helper.getView(R.id.tv_attr_tag);
        ViewGroup.LayoutParams lp = tvAttrTag.getLayoutParams();
        // With the default true, every chip gets the dp_136 dimension in pixels; false gives
        // MATCH_PARENT. The params are set on every bind because a recycled view keeps its
        // previous width.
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
                // Clicks on the selected chip are ignored. The old view and the old flag are
                // cleared before the new item is stored, so getSelectedData is current when the
                // callback runs.
                if (!v.isSelected()) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedData.setSelect(false);
                    }
                    item.setSelect(true);
                    v.setSelected(true);
                    selectedView = v;
                    selectedData = item;
                    // A plain tap is reported through onSortItemLongClick, not onSortItemClick.
                    // Swapping the call changes which listener method handles a selection here.
                    listener.onSortItemLongClick(item, helper.getAdapterPosition());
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
