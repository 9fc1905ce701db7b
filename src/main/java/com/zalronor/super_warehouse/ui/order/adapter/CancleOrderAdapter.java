/*
 * Shows a single-choice list of cancel reasons, each row a checkbox with a text. When convert
 * binds a chosen model, it checks that row and remembers its checkbox. A row click then clears the
 * old model and checkbox, checks the new ones and stores the new adapter position. getSelectedItem
 * reads the model at that stored position, which starts at 0.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.model.CancleOrderModel;

public class CancleOrderAdapter extends BaseQuickAdapter<CancleOrderModel, BaseViewHolder> {

    //当前选中的item位置
    private int selectedPosition = 0;
    //当前选中的checkBox
    private CheckBox selectedCheckBox;

    public CancleOrderAdapter() {
        super(R.layout.layout_cancle_order_item, null);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final CancleOrderModel model) {

        LinearLayout allCancleOrderItem = holder.getView(R.id.all_cancle_order_item);
        final CheckBox checkBox = holder.getView(R.id.cb_choose);
        TextView tvDescribe = holder.getView(R.id.tv_describe);

        //初始化状态
        if (model.isChoose()) {
            checkBox.setChecked(true);
            selectedCheckBox = checkBox;
        } else {
            checkBox.setChecked(false);
        }

        tvDescribe.setText(model.getText());

        allCancleOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the row that is already chosen changes nothing.
                if (selectedPosition == holder.getAdapterPosition()) {
                    return;
                }

                //之前选中的item数据改成非选中状态
                CancleOrderModel cancleOrderModel = getItem(selectedPosition);
                cancleOrderModel.setChoose(false);
                //之前选中的checkBox取消选中
                selectedCheckBox.setChecked(false);
                //checkBox选中
                checkBox.setChecked(true);
                //model选中
                model.setChoose(true);
                //将当前选中的位置赋值给变量
                selectedPosition = holder.getAdapterPosition();
                //将当前选中的checkBox赋值给selectedCheckBox
                selectedCheckBox = checkBox;

            }
        });
    }

    /**
     * 获取选中的item数据
     */
    public CancleOrderModel getSelectedItem() {
        // Returns the model at the stored position, e.g. item 0 if the user never clicked a row.
        return getItem(selectedPosition);
    }

}
