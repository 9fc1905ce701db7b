/*
 * Shows attribute tags as selectable text chips. Selection is held in two places that must stay in
 * step: each tag's select flag, and the adapter's selectedTag/selectedView pair. convert
 * highlights chips from the flag and records a flagged tag as the current pair. A click on an
 * unselected chip clears the old pair, marks the new tag and view, and then notifies the optional
 * OnTagSelectListener. refreshItem rebinds one position so convert reads the flag again.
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

public class ReleaseAttributeAdapter extends BaseQuickAdapter<ReleaseSortModel.DataBean.AttributesBean.TagsBean, BaseViewHolder> {
    private ReleaseSortModel.DataBean.AttributesBean.TagsBean selectedTag;
    private View selectedView;
    private OnTagSelectListener selectListener;

    public ReleaseAttributeAdapter() {
        super(R.layout.layout_release_sort_attribute_item, null);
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
        // Each bound row whose flag is set overwrites selectedView and selectedTag. After a full
        // bind they therefore point to the last flagged tag that was bound.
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
                // Tapping a chip that is already selected does nothing, so a tap can move the
                // selection but never clear it.
                if (!v.isSelected()) {
                    // The old view and the old model flag are cleared together so the highlight
                    // and the data agree. On the first selection both fields are null and only the
                    // new tag is marked.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedTag.setSelect(false);
                    }
                    item.setSelect(true);
                    v.setSelected(true);
                    selectedView = v;
                    selectedTag = item;
                    if (selectListener != null) {
                        // The position is read when the click happens rather than at bind time, so
                        // the reported index reflects inserts or removals made since the row was
                        // bound.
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
     * item changed
     *
     * @param position item position
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
