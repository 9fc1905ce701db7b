/*
 * Lists the items of one supply record using the same row layout as LiveSaleAdapter. Each row
 * shows image, title, agent price and "x" quantity. The last text holds a grey amount line built
 * from the item total instead of a status.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.SupDetailModel;

public class LiveSupDetailAdapter extends BaseQuickAdapter<SupDetailModel.DataBean.ItemsBean, BaseViewHolder> {

    public LiveSupDetailAdapter() {
        super(R.layout.item_live_sale_log);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SupDetailModel.DataBean.ItemsBean item) {
        RadiusImageView productPic = helper.getView(R.id.riv_product_pic);
        TextView tvProductTitle = helper.getView(R.id.tv_product_title);
        TextView tvOrderPrice = helper.getView(R.id.tv_order_price);
        TextView tvSenderNum = helper.getView(R.id.tv_sender_num);
        TextView tvBuyPrice = helper.getView(R.id.tv_turnover_amount);
        ImageLoader.loadImage(item.getFirstPic(), productPic);
        tvProductTitle.setText(item.getGoodsTitle());
        tvOrderPrice.setText("￥" + item.getAgentPrice());
        tvSenderNum.setText("x" + item.getNum());
        // For example, a total of 36 shows "金额： ￥36".
        tvBuyPrice.setText("金额： ￥" + item.getTotal());
        // The color is set on every bind, so every row this adapter draws uses the same grey even
        // when views are reused.
        tvBuyPrice.setTextColor(Color.parseColor("#8c8c8c"));
    }
}
