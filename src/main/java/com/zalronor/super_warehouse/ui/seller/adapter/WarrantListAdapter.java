/*
 * Binds each row of a list with a status title, a formatted creation time and a plus-prefixed
 * amount. Rows are not clicked through per-row logic: each row view carries its item as its tag,
 * and every click goes to one shared listener that reads the item back from that tag.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.WarrantListModel;

public class WarrantListAdapter extends BaseQuickAdapter<WarrantListModel.DataBean, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public WarrantListAdapter() {
        // Passing null data leaves BaseQuickAdapter with an empty list until data is set.
        super(R.layout.layout_pay_cancellation_deposit_list_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WarrantListModel.DataBean item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_date = holder.getView(R.id.tv_time);
        TextView tv_money = holder.getView(R.id.tv_money);


        // Only statuses 00A and 00B get a title; any other status, null included, writes an empty
        // string so a recycled row never shows a stale title.
        if ("00A".equals(item.getStatus())) {
            tv_title.setText("正常缴纳");
        } else if ("00B".equals(item.getStatus())) {
            tv_title.setText("提现中");
        } else {
            tv_title.setText("");
        }
        tv_date.setText(StringUtils2.formatTime(item.getCreateTime()));
        tv_money.setText("+" + item.getMoney());

        // The tag is how the shared listener finds the clicked item, so it must be set on every
        // bind, because recycled rows hold the previous item.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }
}
