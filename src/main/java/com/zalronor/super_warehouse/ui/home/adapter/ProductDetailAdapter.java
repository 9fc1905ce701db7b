/*
 * Binds product cards with title, price, shipping and pay-on-delivery tags, a heat indicator,
 * collection state and a cover image rounded at the top. The price shown depends on the user type
 * from UserTypeChecker: business users see the agent price as the main price with the regular
 * price struck through beside it, and other users see only the regular price. Share, collect and
 * whole-card taps go to OnProductActionListener with the bound item, so the adapter itself changes
 * no data.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.autoTextView.AutofitTextView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.transformation.RoundedCornersTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

import java.math.BigDecimal;

/**
 * Set once in the constructor, and called by every click handler on every card.
 */
public class ProductDetailAdapter extends BaseQuickAdapter<HomeListItemModel.InfosBean, BaseViewHolder> {    private final OnProductActionListener listener;

    public interface OnProductActionListener {
        void onShareClick(HomeListItemModel.InfosBean item);
        /**
         * The card's collection icon view is passed along so the listener can change that icon
         * itself.
         */
        void onCollectionClick(HomeListItemModel.InfosBean item, ImageView cbCollection);
        void onItemClick(String goodsId, String shopUri);
    }

    public ProductDetailAdapter(OnProductActionListener listener) {
        super(R.layout.layout_product_detail_item,null);
        this.listener=listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final HomeListItemModel.InfosBean item) {
            ImageView iv = helper.getView(R.id.iv);
            TextView tv_product_title = helper.getView(R.id.tv_product_title);
            AutofitTextView tv_product_price = helper.getView(R.id.tv_product_price);
            TextView tv_product_agent_price = helper.getView(R.id.tv_product_agent_price);
            TextView tv_free_shipping = helper.getView(R.id.tv_free_shipping);
            TextView tv_refund = helper.getView(R.id.tv_refund);
            TextView tv_to_pay = helper.getView(R.id.tv_to_pay);
            ImageView iv_hot_normal = helper.getView(R.id.iv_hot_normal);
            ImageView iv_hot_press = helper.getView(R.id.iv_hot_press);
            TextView tv_hot_num = helper.getView(R.id.tv_hot_num);
            FrameLayout afl_shared = helper.getView(R.id.afl_shared);
            ImageView iv_shared = helper.getView(R.id.iv_shared);
            FrameLayout afl_collection = helper.getView(R.id.afl_collection);
            ImageView iv_collection = helper.getView(R.id.iv_collection);

            tv_product_title.setText(StringUtils2.nullToEmpty(item.getTitle()));
            tv_product_agent_price.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces the paint's whole flag set, so strike-through and anti-alias are
            // given together here.
            tv_product_agent_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            //判断是否商家端
            if (UserTypeChecker.getInstance().isBusinessUser()) {
                // For business users the struck-through text holds the regular price as a
                // reference.
                tv_product_agent_price.setText("¥" + item.getPrice());
                tv_product_agent_price.setVisibility(View.VISIBLE);
            } else {
                tv_product_agent_price.setVisibility(View.GONE);
            }
            // Example: a business user with price 100 and agent price 80 sees ¥80 as the main
            // price and ¥100 struck through; any other user sees only ¥100.
            tv_product_price.setText("¥" + (UserTypeChecker.getInstance().isBusinessUser() ? item.getAgentPrice():item.getPrice()));
            tv_free_shipping.setVisibility(item.isFreeShip() ? View.VISIBLE : View.GONE);
            // GONE hides the tag and also frees its space in the layout.
            tv_to_pay.setVisibility(item.isToPay() ? View.VISIBLE : View.GONE);
            // When thresholds are off, the else branch hides all three heat views.
            if (item.isThresholdEnable()) {
                //判断热度是否达到阈值
                BigDecimal bigDecimal1 = new BigDecimal(item.getHeat());
                BigDecimal bigDecimal2 = new BigDecimal(item.getThresholdValue());
                // Example: heat "120" and threshold "100" give 20, which is at least 0, so the
                // pressed icon shows without a number. Heat "80" gives -20, so the normal icon
                // shows with "80". Equal values count as reaching the threshold.
                if (bigDecimal1.subtract(bigDecimal2).doubleValue()>=0) {
                    iv_hot_normal.setVisibility(View.GONE);
                    iv_hot_press.setVisibility(View.VISIBLE);
                    tv_hot_num.setVisibility(View.GONE);
                }else {
                    //未超过阈值
                    iv_hot_normal.setVisibility(View.VISIBLE);
                    iv_hot_press.setVisibility(View.GONE);
                    tv_hot_num.setVisibility(View.VISIBLE);
                    // The heat is shown as its raw text.
                    tv_hot_num.setText(item.getHeat());
                }
            }else {
                // 未启用阈值, 隐藏所有热度
                iv_hot_normal.setVisibility(View.GONE);
                iv_hot_press.setVisibility(View.GONE);
                tv_hot_num.setVisibility(View.GONE);
        }
        // Both branches set the icon explicitly because a recycled card keeps the previous item's
        // image otherwise.
        if (item.isCollect()) {
            iv_collection.setImageResource(R.drawable.ic_collection_press02);
        }else {
            iv_collection.setImageResource(R.drawable.ic_collection_normal);
        }
        //加载顶部圆角图片
        try {
            // With at least one image the first one is the cover; otherwise an empty path is
            // passed with the same placeholder and rounding.
            if (item.getImages().size() > 0) {
                // The radius is the dp_7 dimension in pixels, truncated to int. There is no
                // margin, and only the top corners are rounded.
                ImageLoader.loadImage(item.getImages().get(0), iv, R.drawable.ic_square_placeholder02,
                        new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_7), 0,
                                RoundedCornersTransformation.CornerType.TOP));
            } else {
                ImageLoader.loadImage("", iv,R.drawable.ic_square_placeholder02,
                        new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_7), 0,
                                RoundedCornersTransformation.CornerType.TOP));
            }
        } catch (Resources.NotFoundException e) {
            // If the dp_7 resource is missing, the error is caught here. The cover is then left
            // unloaded, while the click handlers below are still attached.
            e.printStackTrace();
        }

        //处理所有item的点击事件
        afl_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(item);
            }
        });

        afl_collection.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onCollectionClick(item, iv_collection);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
            // The card tap reports the item's id, never its goodsId.
            listener.onItemClick(item.getId(),item.getShopUri());
                    }
        });
    }
}
