/*
 * Binds each product row of the seller's commodity list and routes every tap in the row through
 * one listener supplied by the caller. convert fills the texts and the image, then bindTag stamps
 * the card and both buttons with a label, the item and the adapter position under tag_1 to tag_3,
 * so the listener can tell which action was tapped and on which row. The status passed to the
 * constructor stays fixed for the adapter's life and only decides whether the second button
 * appears.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.TimeUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.CommodityManagementModel;

/**
 * 商品管理列表：点击商品看详情，按钮编辑、下架（仅出售中）
 */
public class CommodityManagementAdapter extends BaseQuickAdapter<CommodityManagementModel.DataBean, BaseViewHolder> {

    private String status;
    private View.OnClickListener tagClickListener;

    public CommodityManagementAdapter(String status) {
        super(R.layout.layout_commodity_manager_item, null);
        this.status = status;
    }

    public void setTagClickListener(View.OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommodityManagementModel.DataBean item) {
        RelativeLayout rlTopContain = helper.getView(R.id.rl_top_contain);
        RadiusImageView rivProductPic = helper.getView(R.id.riv_product_pic);
        TextView tvProductTitle = helper.getView(R.id.tv_product_title);
        TextView tvSellerPrice = helper.getView(R.id.tv_seller_price);
        TextView tvSupplyPrice = helper.getView(R.id.tv_supply_price);
        TextView tvStock = helper.getView(R.id.tv_stock);
        TextView tvSalesVolume = helper.getView(R.id.tv_sales_volume);
        TextView tvTime = helper.getView(R.id.tv_time);
        ShapeTextView tv01 = helper.getView(R.id.tv_01);
        ShapeTextView tv02 = helper.getView(R.id.tv_02);

        ImageLoader.loadImage(item.getUrl(), rivProductPic);
        tvProductTitle.setText(StringUtils2.emptyIfNull(item.getGoodsTitle()));
        tvSellerPrice.setText("销售价：¥" + item.getPrice());
        tvSupplyPrice.setText("供货价：¥" + item.getAgentPrice());
        tvStock.setText("库存：" + item.getStock());
        tvSalesVolume.setText("销量：" + item.getSales());
        tvTime.setText("创建时间：" + TimeUtils2.formatTime(item.getCreateTime(), "yyyy年MM月dd日 HH:mm:ss"));
        // The second button is shown only when status equals "00A"; setting it to GONE in every
        // other case also resets rows reused from another bind.
        tv02.setVisibility("00A".equals(status) ? View.VISIBLE : View.GONE);

        bindTag(rlTopContain, "详情", item, helper.getAdapterPosition());
        // Button labels come from whatever text the layout gives tv_01 and tv_02, so the
        // listener's tag_1 matches that layout text, while the card always carries "详情".
        bindTag(tv01, tv01.getText().toString(), item, helper.getAdapterPosition());
        bindTag(tv02, tv02.getText().toString(), item, helper.getAdapterPosition());
    }

    private void bindTag(View view, String label, CommodityManagementModel.DataBean item, int position) {
        view.setTag(R.id.tag_1, label);
        view.setTag(R.id.tag_2, item);
        view.setTag(R.id.tag_3, position);
        // A new wrapper is created on each bind and reads tagClickListener only when clicked, so a
        // listener set after the rows are bound still receives their clicks; it must be set before
        // the first tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagClickListener.onClick(v);
            }
        });
    }
}
