/*
 * Shows extra attribute tags as selectable chips in the same layout as the sort adapters. A single
 * selection is tracked by each tag's select flag and by the selectedTag/selectedView pair. convert
 * highlights flagged tags and records them. A click on an unselected chip moves the selection and
 * then tells the optional OnTagSelectListener its position. refreshItem rebinds one row so its
 * highlight follows a flag changed from outside.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseSortModel;

public class ReleaseSortAttributeMoreAdapter extends BaseQuickAdapter<ReleaseSortModel.DataBean.AttributesBean.TagsBean, BaseViewHolder> {
    private ReleaseSortModel.DataBean.AttributesBean.TagsBean selectedTag;
    private View selectedView;
    private OnTagSelectListener selectListener;

    public ReleaseSortAttributeMoreAdapter() {
        super(R.layout.layout_release_sort_item, null);
    }

    public View getSelectedView() {
        return selectedView;
    }

    public interface OnTagSelectListener {
        void onTagSelected(int position);
    }

    public void setSelectListener(OnTagSelectListener onTagSelectListener) {
        this.selectListener = onTagSelectListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReleaseSortModel.DataBean.AttributesBean.TagsBean item) {
        TextView tvAttrTag = helper.getView(R.id.tv_attr_tag);
        tvAttrTag.setText(StringUtils2.safeText(item.getName()));
        // A flagged tag seen during binding becomes the current pair. If several tags are flagged,
        // the last one bound wins.
        if (item.isSelect()) {
            tvAttrTag.setSelected(true);
            selectedView = tvAttrTag;
            selectedTag = item;
        } else {
            tvAttrTag.setSelected(false);
        }

        tvAttrTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the chip that is already selected is ignored, so a selection cannot be
                // cleared by tapping.
                if (!v.isSelected()) {
                    // The old highlight and the old model flag are reset together so the view and
                    // the data agree. Both are null until the first selection, when only the new
                    // tag is marked.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedTag.setSelect(false);
                    }
                    item.setSelect(true);
                    v.setSelected(true);
                    selectedView = v;
                    selectedTag = item;
                    if (selectListener != null) {
                        // The listener receives the adapter position at click time, not the
                        // position captured at bind time.
                        selectListener.onTagSelected(helper.getAdapterPosition());
                    }
                }
            }
        });
    }

    public ReleaseSortModel.DataBean.AttributesBean.TagsBean getSelectedTag() {
        return selectedTag;
    }

    /**
     * 更新item
     *
     * @param position item位置
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

}
