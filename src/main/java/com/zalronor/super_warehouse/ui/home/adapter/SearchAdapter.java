/*
 * Binds search result rows for products, showing the first image, title, prices, and free-shipping
 * and pay-on-delivery tags. It follows the same pricing rule as the other product cards: business
 * users get the agent price with the struck-through regular price, and others get only the regular
 * price. A row tap reports the product id and shop URI to OnSearchItemClickListener.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

public class SearchAdapter extends BaseQuickAdapter<HomeListItemModel.InfosBean, BaseViewHolder> {
    /**
     * Set once in the constructor and called from every row's tap handler.
     */
    private final OnSearchItemClickListener listener;
    public interface OnSearchItemClickListener {
        void onItemClick(String itemId, String shopUrl);
    }
    public SearchAdapter(OnSearchItemClickListener listener) {
        super(R.layout.layout_search_item,null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final HomeListItemModel.InfosBean item) {

        RadiusImageView riv_product_pic = holder.getView(R.id.riv_product_pic); // product pic
        TextView tv_product_title = holder.getView(R.id.tv_product_title); // product title
        ShapeTextView tv_free_shipping = holder.getView(R.id.tv_free_shipping); // free shipping
        ShapeTextView tv_free_refund = holder.getView(R.id.tv_free_refund); // free refund
        TextView tv_product_original_price = holder.getView(R.id.tv_product_original_price); // original price
        TextView tv_product_present_price = holder.getView(R.id.tv_product_present_price); // product present price
        TextView tv_to_pay = holder.getView(R.id.tv_to_pay);
        // Each item is expected to have at least one image, because the first one is read
        // directly. The placeholder covers both loading and failure.
        ImageLoader.loadImage(item.getImages().get(0), riv_product_pic, R.drawable.ic_square_placeholder02,R.drawable.ic_square_placeholder02);
        tv_product_title.setText(StringUtils2.nullToEmpty(item.getTitle()));
        tv_product_original_price.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the whole flag set, so strike-through and anti-alias are set together.
        tv_product_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        //判断是否商家端
        if (UserTypeChecker.getInstance().isBusinessUser()) {
            // Only business users see the regular price, struck through, as a reference.
            tv_product_original_price.setText("¥" + item.getPrice());
            tv_product_original_price.setVisibility(View.VISIBLE);
        } else {
            tv_product_original_price.setVisibility(View.GONE);
        }
        // Example: a business user with price 50 and agent price 40 sees ¥40 here and ¥50 struck
        // through; any other user sees ¥50 only.
        tv_product_present_price.setText("¥" + (UserTypeChecker.getInstance().isBusinessUser() ? item.getAgentPrice():item.getPrice()));
        tv_free_shipping.setVisibility(item.isFreeShip() ? View.VISIBLE : View.GONE);
        // GONE hides the pay-on-delivery tag and removes its space.
        tv_to_pay.setVisibility(item.isToPay() ? View.VISIBLE : View.GONE);

        /**
         * listen click
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shopUrl parameter receives getShopUri, and the id reported is the item's id.
                listener.onItemClick(item.getId(), item.getShopUri());
            }
        });
    }
}
