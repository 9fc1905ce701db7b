/*
 * Lists balance change records with the change name, the time and an amount prefixed "-" when the
 * item's flag is true and "+" otherwise. The order id is stored as the row view's tag, so one
 * shared click listener can tell which record was tapped from the View it receives.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.AmountDetailsModel;

public class AmountDetailsAdapter extends BaseQuickAdapter<AmountDetailsModel.DataBean, BaseViewHolder> {
    private View.OnClickListener clickListener;

    public AmountDetailsAdapter() {
        super(R.layout.layout_amount_detail_list_item, null);
    }

    /**
     * Can be called before or after binding, because the row callback reads this field at click
     * time and existing rows pick up a later listener.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AmountDetailsModel.DataBean item) {
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvMoney = helper.getView(R.id.tv_money);
        mTvTitle.setText(StringUtils2.nullToEmpty(item.getChangeName()));
        mTvTime.setText(StringUtils2.nullToEmpty(item.getChangeTime()));
        // For example, a flag of true with a change number of 5 shows "-5", and a flag of false
        // shows "+5".
        mTvMoney.setText((item.isFlag() ? "-" : "+") + item.getChangeNum());
        helper.itemView.setTag(item.getOrderId());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be tapped before any listener is set.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

}
