/*
 * Lists supply products with a picture, title, sale price, stock, supply price, sales volume and
 * creation time. Each row also has a recommend or cancel-recommend button, chosen by the joined
 * flag. Taps on either button go to buttonClickListener, and taps on the top container go to
 * topClickListener. The label, model and position are stored as tags on each button, so the
 * listener can decide the action from the View it receives.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.SuperPurchaseModel;

public class SuperPurchaseAdapter extends BaseQuickAdapter<SuperPurchaseModel.DataBean, BaseViewHolder> {

    private View.OnClickListener buttonClickListener;
    private View.OnClickListener topClickListener;

    public SuperPurchaseAdapter() {
        super(R.layout.layout_super_purchase_item, null);
    }

    public void setButtonClickListener(View.OnClickListener onClickListener) {
        this.buttonClickListener = onClickListener;
    }

    public void setTopClickListener(View.OnClickListener onClickListener) {
        this.topClickListener = onClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SuperPurchaseModel.DataBean item) {
        RelativeLayout rl = helper.getView(R.id.rl_top_contain);
        RadiusImageView rivProduct = helper.getView(R.id.riv_product_pic);
        TextView tvTitle = helper.getView(R.id.tv_product_title);
        TextView tvSellerPrice = helper.getView(R.id.tv_seller_price);
        TextView tvStock = helper.getView(R.id.tv_stock);
        TextView tvSupplyPrice = helper.getView(R.id.tv_supply_price);
        TextView tvSalesVolume = helper.getView(R.id.tv_sales_volume);
        TextView tvTime = helper.getView(R.id.tv_time);
        ShapeTextView stv01 = helper.getView(R.id.tv_01);
        ShapeTextView stv02 = helper.getView(R.id.tv_02);

        ImageLoader.loadImage(item.getFirstPic(), rivProduct);
        tvTitle.setText(StringUtils2.safeText(item.getTitle()));
        // Each value is appended to a fixed label prefix, and the two price lines also add a yuan
        // sign.
        tvSellerPrice.setText("销售价：¥" + item.getPrice());
        tvStock.setText("库存：" + item.getStock());
        tvSupplyPrice.setText("供货价：¥" + item.getAgentPrice());
        tvSalesVolume.setText("销量：" + item.getSales());
        tvTime.setText("创建时间：" + item.getCreateTime());

        // Only one of the two buttons is visible: stv02 with the cancel label when joined is true,
        // stv01 with the recommend label otherwise. Both visibilities are set on every bind
        // because recycled rows keep their old state.
        if (item.getJoined()) {
            stv01.setVisibility(View.GONE);
            stv02.setVisibility(View.VISIBLE);
            stv02.setText("取消推荐");
        } else {
            stv01.setVisibility(View.VISIBLE);
            stv02.setVisibility(View.GONE);
            stv01.setText("推荐");
        }

        // tag_1 copies the button's text as it is now. For the visible button that is the label
        // set above, so the listener can branch on it. The hidden button keeps whatever text the
        // layout or an earlier bind left.
        stv01.setTag(R.id.tag_1, stv01.getText().toString());
        stv01.setTag(R.id.tag_2, item);
        stv01.setTag(R.id.tag_3, helper.getAdapterPosition());
        stv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(v);
            }
        });

        // stv02 gets the same three tags as stv01, so one listener handles both buttons and only
        // the visible button can be tapped.
        stv02.setTag(R.id.tag_1, stv02.getText().toString());
        stv02.setTag(R.id.tag_2, item);
        stv02.setTag(R.id.tag_3, helper.getAdapterPosition());
        stv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(v);
            }
        });

        // The container gets no tags here, so topClickListener receives only the container view
        // and no item or position from this adapter.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topClickListener.onClick(v);
            }
        });
    }
}
