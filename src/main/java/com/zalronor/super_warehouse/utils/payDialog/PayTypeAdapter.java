/*
 * Shows the payment types for PayDialog, with one single-choice checkbox per row. Selection is
 * tracked in two places: each item's choose flag, and the adapter's checkedPosition and
 * checkedBox. convert seeds the adapter's copy from items already marked chosen, and row clicks
 * move it. PayDialog reads getCheckedPosition when confirm is pressed.
 */
package com.zalronor.super_warehouse.utils.payDialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;

public class PayTypeAdapter extends BaseQuickAdapter<OrderPayTypeModel, BaseViewHolder> {

    private CheckBox checkedBox;
    /**
     * Starts at 0, so when no item is marked chosen the first row is reported. When several are
     * marked, the last one bound wins.
     */
    private int checkedPosition = 0;
    private PayDialog.PayTypeListener listener;

    public PayTypeAdapter(PayDialog.PayTypeListener listener) {
        // The list starts empty; PayDialog fills it afterwards with setNewData.
        super(R.layout.layout_pay_type_item, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final OrderPayTypeModel item) {
        final ImageView imageView = helper.getView(R.id.iv_pay_icon);
        TextView payName = helper.getView(R.id.tv_pay_name);
        final TextView payDescribe = helper.getView(R.id.tv_pay_describe);
        FrameLayout payLayout = helper.getView(R.id.fl_choose);
        final CheckBox checkBox = helper.getView(R.id.cb_choose);
        //设置图标
        GlideUtils.getRetriever(imageView.getContext())
                .load(item.getPayIcon())
                .centerCrop()
                .placeholder(R.color.color_f0f0f0)
                .error(R.color.color_f0f0f0)
                .into(imageView);
        //设置布局
        payName.setText(StringUtils2.nullToEmpty(item.getPayName()));
        payDescribe.setText(StringUtils2.nullToEmpty(item.getPayDescribe()));
        if (item.isChoose()) {
            checkBox.setChecked(true);
            checkedBox = checkBox;
            // Binding a row that is already chosen records it as the current selection, so the
            // initial choice comes from the data without any click.
            checkedPosition = helper.getAdapterPosition();
        } else {
            checkBox.setChecked(false);
        }
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //和自己比较
                if (checkedPosition == helper.getAdapterPosition())
                    return;
                //是否可以选择
                if (!item.isChooseEnable())
                    return;
                //不是自己
                getItem(checkedPosition).setChoose(false);
                if (checkedBox != null)
                    checkedBox.setChecked(false);
                //选中自己
                checkBox.setChecked(true);
                item.setChoose(true);
                checkedPosition = helper.getAdapterPosition();
                checkedBox = checkBox;
            }
        });
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }
}
