/*
 * Binds selectable goods cards with the same title, price and tag layout as the product cards but
 * without a heat indicator. Business users see the agent price with the regular price struck
 * through; other users see the regular price. The cover prefers firstPic and falls back to the
 * first image. A card tap reports goodsId when present and otherwise id. Share, collect and card
 * taps all go to OnSelectGoodsActionListener with the bound item.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.transformation.RoundedCornersTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

public class SelectGoodsAdapter extends BaseQuickAdapter<HomeListItemModel.InfosBean, BaseViewHolder> {


    /**
     * Set once in the constructor and called by all three click handlers of every card.
     */
    private final OnSelectGoodsActionListener listener;

    public interface OnSelectGoodsActionListener {
        void onShareClick(HomeListItemModel.InfosBean item);
        /**
         * The collection icon view is passed so the listener can update that icon itself.
         */
        void onCollectionClick(HomeListItemModel.InfosBean item, ImageView cbCollection);
        void onItemClick(String goodsId, String shopUri);
    }

    public SelectGoodsAdapter(OnSelectGoodsActionListener listener) {
        super(R.layout.layout_select_goods_product_detail_item,null);
        this.listener = listener;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final HomeListItemModel.InfosBean item) {

            ImageView iv = helper.getView(R.id.iv);
            TextView tv_product_title= helper.getView(R.id.tv_product_title);
            TextView tv_product_agent_price = helper.getView(R.id.tv_product_agent_price);
            TextView tv_product_price = helper.getView(R.id.tv_product_price);
            TextView tv_free_shipping = helper.getView(R.id.tv_free_shipping);
            TextView tv_refund = helper.getView(R.id.tv_refund);
            TextView tv_to_pay = helper.getView(R.id.tv_to_pay);
            FrameLayout afl_shared = helper.getView(R.id.afl_shared);
            ImageView iv_shared = helper.getView(R.id.iv_shared);
            FrameLayout afl_collection = helper.getView(R.id.afl_collection);
            ImageView iv_collection = helper.getView(R.id.iv_collection);


            tv_product_title.setText(StringUtils2.nullToEmpty(item.getTitle()));

            tv_product_agent_price.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces all paint flags, so strike-through and anti-alias are given
            // together.
            tv_product_agent_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);

            //判断是否商家端
            if (UserTypeChecker.getInstance().isBusinessUser()) {
                // For business users the regular price is shown struck through as a reference.
                tv_product_agent_price.setText("¥" + item.getPrice());
                tv_product_agent_price.setVisibility(View.VISIBLE);
            } else {
                tv_product_agent_price.setVisibility(View.GONE);
            }
            // Example: for a business user with price 30 and agent price 25 this shows ¥25, with
            // ¥30 struck through above; any other user sees ¥30.
            tv_product_price.setText("¥" + (UserTypeChecker.getInstance().isBusinessUser() ? item.getAgentPrice():item.getPrice()));
            tv_free_shipping.setVisibility(item.isFreeShip() ? View.VISIBLE : View.GONE);
            // INVISIBLE hides the tag but keeps its space reserved, unlike the GONE used for free
            // shipping.
            tv_to_pay.setVisibility(item.isToPay() ? View.VISIBLE : View.INVISIBLE);
            // Both branches set the icon, because a recycled card would keep the previous item's
            // icon otherwise.
            if (item.isCollect()) {
                iv_collection.setImageResource(R.drawable.ic_collection_press02);
            }else {
                iv_collection.setImageResource(R.drawable.ic_collection_normal);
            }
            //加载顶部圆角图片，没有首图时取第一张图片
            ImageLoader.loadImage(StringUtils2.isEmpty(item.getFirstPic()) ? item.getImages().get(0)
                            : item.getFirstPic(),
                    iv, R.drawable.ic_square_placeholder02,
                    new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_7), 0,
                            RoundedCornersTransformation.CornerType.TOP));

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
                // Example: an empty goodsId reports id, and a goodsId of "g1" reports "g1". The
                // shop URI is passed either way.
                listener.onItemClick(StringUtils2.isEmpty(item.getGoodsId()) ?item.getId():  item.getGoodsId(), item.getShopUri());
                    }
        });
    }

}
