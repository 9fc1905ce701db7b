/*
 * Lists partner income changes read from each item's attach object, showing the change body, time
 * and money. The order id is stored as the row's tag, so the row click listener can tell which
 * record was tapped.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.PartnerDetailsModel;

public class PartnerDetailsAdapter extends BaseQuickAdapter<PartnerDetailsModel.DataBean, BaseViewHolder> {
    private View.OnClickListener clickListener;
    public PartnerDetailsAdapter() {
        super(R.layout.layout_partner_detail_list_item, null);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Rows receive the field's value at bind time, so rows bound before this call keep their
     * earlier listener, or none, until they are rebound.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PartnerDetailsModel.DataBean item) {
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvMoney = helper.getView(R.id.tv_money);
        mTvTitle.setText(StringUtils2.nullToEmpty(item.getAttach().getChangeBody()));
        mTvTime.setText(StringUtils2.nullToEmpty(item.getAttach().getChangeTime()));
        // The money text is shown as received, with no sign added, unlike AmountDetailsAdapter,
        // which prefixes "+" or "-".
        mTvMoney.setText(item.getAttach().getChangeMoney());
        helper.itemView.setTag(item.getAttach().getOrderId());
        helper.itemView.setOnClickListener(clickListener);
    }
}
