/*
 * Shows sale log rows with product image, title, agent price after a full-width yuan sign,
 * quantity as "x" plus the number, and the item's status name. Rows have no click handling.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.LiveSaleListModel;

public class LiveSaleAdapter extends BaseQuickAdapter<LiveSaleListModel.DataBean, BaseViewHolder> {

    public LiveSaleAdapter() {
        // Passes only the row layout, so the list has no items until data is supplied to the
        // adapter.
        super(R.layout.item_live_sale_log);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveSaleListModel.DataBean item) {
        RadiusImageView productPic = helper.getView(R.id.riv_product_pic);
        TextView tvProductTitle = helper.getView(R.id.tv_product_title);
        TextView tvOrderPrice = helper.getView(R.id.tv_order_price);
        TextView tvSenderNum = helper.getView(R.id.tv_sender_num);
        TextView tvBuyPrice = helper.getView(R.id.tv_turnover_amount);
        ImageLoader.loadImage(item.getFirstPic(), productPic);
        tvProductTitle.setText(item.getGoodsTitle());
        tvOrderPrice.setText("￥" + item.getAgentPrice());
        tvSenderNum.setText("x" + item.getNum());
        // Here tv_turnover_amount shows the status name. LiveSupDetailAdapter uses the same item
        // layout and shows an amount in this view instead.
        tvBuyPrice.setText(item.getStatusName());
    }
}
