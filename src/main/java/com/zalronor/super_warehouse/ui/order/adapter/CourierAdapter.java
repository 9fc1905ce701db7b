/*
 * Shows courier names as tags, with at most one selected at a time. convert marks the tag whose
 * model is selected and remembers that view and model. A click on a tag that is not selected, and
 * whose code is not "-001", clears the old pair and selects the new one. Every click is then
 * reported to the SelectListener with the item and its adapter position.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.model.ExpressUsuallyModel;

public class CourierAdapter extends BaseQuickAdapter<ExpressUsuallyModel.DataBean, BaseViewHolder> {

    private final SelectListener listener;


    //标记上次点击的view
    private View selectedView;
    //上次选中的item数据
    private ExpressUsuallyModel.DataBean selectedItem;

    public CourierAdapter(SelectListener listener) {
        super(R.layout.layout_courier_item, null);

        this.listener = listener;

    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final ExpressUsuallyModel.DataBean item) {

        TextView tvAttrTag = holder.getView(R.id.tv_attr_tag);
        tvAttrTag.setText(StringUtils2.toDisplayText(item.getName()));

        // Both branches set the state, because recycled views keep the selected state of their
        // previous row.
        if (item.isSelect()) {
            tvAttrTag.setSelected(true);
            selectedView = tvAttrTag;
            selectedItem = item;
        } else {
            tvAttrTag.setSelected(false);
        }

        tvAttrTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //未选中且code不为"-001"时才切换选中状态
                if (!v.isSelected() && !"-001".equals(item.getCode())) {

                    // Null until a selected item has been bound or clicked; since both fields are
                    // set together, selectedItem is non-null inside this block.
                    if (selectedView != null) {
                        //将之前选中的model置为未选中
                        selectedView.setSelected(false);
                        selectedItem.setSelect(false);
                    }
                    //将自己选中
                    item.setSelect(true);
                    v.setSelected(true);

                    selectedView = v;
                    selectedItem = item;
                }

                //回调当前选中的item给调用者

                listener.onSelect(item,holder.getAdapterPosition());
            }
        });


    }

    /**
     * Gets every tap, including taps that leave the selection unchanged.
     */
    public interface SelectListener {
        void onSelect(ExpressUsuallyModel.DataBean model, int position);
    }
}
