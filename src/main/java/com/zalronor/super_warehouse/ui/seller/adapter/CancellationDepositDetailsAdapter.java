/*
 * Binds each CancellationDepositDetailsModel entry to a row showing its change name, change time
 * and signed amount.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.CancellationDepositDetailsModel;

/**
 * 保存金详情列表
 */
public class CancellationDepositDetailsAdapter extends BaseQuickAdapter<CancellationDepositDetailsModel.DataBean, BaseViewHolder> {

    public CancellationDepositDetailsAdapter() {
        // Starts with no data; rows appear once a list is set on the adapter.
        super(R.layout.layout_cancellation_deposit_list_item, null);
    }

    /**
     * Null names and times show as empty text. The amount gets "-" when isFlag() is true and "+"
     * otherwise, so flag true with change 50 shows "-50".
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CancellationDepositDetailsModel.DataBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView time = helper.getView(R.id.tv_time);
        TextView money = helper.getView(R.id.tv_money);
        //标题
        title.setText(StringUtils2.nullToEmpty(item.getChangeName()));
        //时间
        time.setText(StringUtils2.nullToEmpty(item.getChangeTime()));
        //金额
        money.setText(String.valueOf(item.isFlag()?"-":"+") + item.getChangeNum());
    }
}
