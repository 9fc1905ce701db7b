/*
 * Single-choice list of subtitle categories. The chosen entry is drawn in color_fe7f67 and the
 * others in color_1a1a1a, and each bean's select flag holds the choice. Binding records the
 * selected row's position and TextView. A tap on another row recolors the old and new views
 * directly, moves the select flag between the beans and reports the new item's id.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;

public class SubTitleAdapter extends BaseQuickAdapter<BalanceCategoryModel.DataBean.ChildrenBean, BaseViewHolder> {
    /**
     * Starts at 0, so position 0 counts as selected until another tap or a selected item is bound.
     */
    private int selectedPosition = 0;
    private final SubTitleSelectListener listener;
    /**
     * TextView of the highlighted row, painted back to color_1a1a1a on the next selection. It is
     * null until a selected item is bound or a row is tapped.
     */
    private TextView selectedView;

    public SubTitleAdapter(SubTitleSelectListener listener) {
        super(R.layout.layout_subtitle_item, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BalanceCategoryModel.DataBean.ChildrenBean item) {
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        tvSubtitle.setText(StringUtils2.nullToEmpty(item.getName()));
        // Both branches set the color, so a reused view never keeps the color from an item bound
        // to it earlier.
        if (item.isSelect()) {
            tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.color_fe7f67));
            // The last bound item with select set becomes selectedView and selectedPosition.
            selectedView = tvSubtitle;
            selectedPosition = helper.getAdapterPosition();
        } else {
            tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.color_1a1a1a));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing and fires no callback.
                if (selectedPosition != helper.getAdapterPosition()) {
                    // The null check covers a tap made before any selected item has been bound.
                    if (selectedView != null) {
                        selectedView.setTextColor(mContext.getResources().getColor(R.color.color_1a1a1a));
                    }
                    tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.color_fe7f67));
                    // Clears the flag on the old bean so a later rebind highlights only the new
                    // one. For example, moving from position 0 to 2 sets item 0's flag to false
                    // and item 2's to true.
                    getItem(selectedPosition).setSelect(false);
                    item.setSelect(true);
                    selectedPosition = helper.getAdapterPosition();
                    selectedView = tvSubtitle;
                    // Called after all selection state is updated, with the id of the newly
                    // selected item.
                    listener.onSubTitleSelected(item.getId());
                }
            }
        });
    }

    public interface SubTitleSelectListener {
        void onSubTitleSelected(String id);
    }
}
