/*
 * Shows category names as tags with a single selection and reports each new choice to an
 * OnAttributeSelectListener. While binding, convert records an item whose isSelect() is true as
 * the current selection. A tap on an unselected tag clears the previously tracked view and item
 * before marking the tapped one and notifying the listener.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.ExistsCategoryModel;

public class CommodityManagementAttributeAdapter extends BaseQuickAdapter<ExistsCategoryModel.DataBean, BaseViewHolder> {

    private OnAttributeSelectListener listener;
    /**
     * Tag view of the current selection; null until an item is bound as selected or tapped.
     */
    private View selectedView;
    /**
     * Item of the current selection, set together with selectedView so both are null or both are
     * set.
     */
    private ExistsCategoryModel.DataBean selectedData;

    public CommodityManagementAttributeAdapter(OnAttributeSelectListener listener) {
        // Starts with no data until a list is set on the adapter.
        super(R.layout.layout_release_sort_item, null);
        this.listener = listener;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public ExistsCategoryModel.DataBean getSelectedData() {
        return selectedData;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ExistsCategoryModel.DataBean item) {
        final TextView tv = (TextView) helper.getView(R.id.tv_attr_tag);
        tv.setText(StringUtils2.nullToEmpty(item.getName()));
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
                // Tapping the tag that is already selected does nothing and does not call the
                // listener.
                if (!tv.isSelected()) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        // Safe to call because selectedData is always set along with selectedView.
                        selectedData.setSelect(false);
                    }
                    item.setSelect(true);
                    tv.setSelected(true);
                    selectedView = tv;
                    selectedData = item;
                    // The listener may be null, so it is checked before the call.
                    if (listener != null) {
                        listener.onAttributeSelected(item);
                    }
                }
            }
        });
    }

    public interface OnAttributeSelectListener {

        void onAttributeSelected(ExistsCategoryModel.DataBean data);
    }
}
