/*
 * Shows browsing-history goods as a mixed list of date header rows and product cards, reusing the
 * collection layouts. Header rows span the full width through FullSpanUtil. Each card tap goes
 * straight to a FootprintActionListener given at construction, which receives the bound data
 * instead of reading view tags.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.transformation.RoundedCornersTransformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.FootprintModel;
import com.zalronor.super_warehouse.ui.home.model.FootprintRealModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

public class FootprintAdapter extends BaseMultiItemQuickAdapter<FootprintRealModel, BaseViewHolder> {

    /**
     * These values must equal the item types that FootprintRealModel reports, since convert and
     * FullSpanUtil both pick rows by them.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_ITEM = 2;
    private final FootprintActionListener listener;


    public FootprintAdapter(FootprintActionListener listener) {
        super(null);
        addItemType(TYPE_HEAD, R.layout.layout_collection_head_item);
        addItemType(TYPE_ITEM, R.layout.layout_collection_list_item);
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Marks TYPE_HEAD rows as full width in grid layouts, and onViewAttachedToWindow does the
        // same per holder for staggered layouts.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEAD);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FootprintRealModel item) {

        if (helper.getItemViewType() == TYPE_HEAD) {
            helper.setText(R.id.tv_create_time, StringUtils2.nullToEmpty(item.getTime()));

        } else if (helper.getItemViewType() == TYPE_ITEM) {
            final FootprintModel.DataBean mData = item.getFootprintModel();
            ImageView iv = helper.getView(R.id.iv);
            TextView tvTitle = helper.getView(R.id.tv_product_title);
            TextView tvPrice = helper.getView(R.id.tv_product_price);
            TextView tvAgentPrice = helper.getView(R.id.tv_product_agent_price);
            TextView tvFreeShip = helper.getView(R.id.tv_free_shipping);
            TextView tvRefund = helper.getView(R.id.tv_refund);
            TextView tvToPay = helper.getView(R.id.tv_to_pay);
            FrameLayout aflShared = helper.getView(R.id.afl_shared);
            ImageView iv2 = helper.getView(R.id.iv_shared);
            FrameLayout aflCollection = helper.getView(R.id.afl_collection);
            ImageView iv3 = helper.getView(R.id.iv_collection);
            tvTitle.setText(StringUtils2.nullToEmpty(mData.getTitle()));
            tvAgentPrice.getPaint().setAntiAlias(true);//抗锯齿
            tvAgentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            // Business users see the agent price as the main price with the regular price struck
            // through beside it. Other users see only the regular price.
            if(UserTypeChecker.getInstance().isBusinessUser()){
                tvAgentPrice.setText("¥" + mData.getPrice());
                tvAgentPrice.setVisibility(View.VISIBLE);
            }else {
                tvAgentPrice.setVisibility(View.GONE);
            }

            tvPrice.setText("¥" + (UserTypeChecker.getInstance().isBusinessUser() ? mData.getAgentPrice() : mData.getPrice()));
            // The free-shipping and pay-on-delivery visibilities are computed here but overridden
            // to GONE just below, so neither tag is ever shown on these cards.
            int freeShipShow = mData.isFreeShip() ? View.VISIBLE : View.GONE;
            int toPayShow = mData.isToPay() ? View.VISIBLE : View.GONE;
            tvFreeShip.setVisibility(freeShipShow);
            tvToPay.setVisibility(toPayShow);
            // 去掉包邮到付标签
            tvFreeShip.setVisibility(View.GONE);
            tvToPay.setVisibility(View.GONE);

            // The collect icon reflects the current collected state and is passed to
            // onCollectClick, so the listener can change it after toggling.
            if (item.getFootprintModel().isCollect()) {
                iv3.setImageResource(R.drawable.ic_collection_press02);
            } else {
                iv3.setImageResource(R.drawable.ic_collection_normal);
            }
            ImageLoader.loadImage(mData.getFirstPic(), iv, R.drawable.ic_square_placeholder02,
                    //圆角 类型为上边两角
                    new RoundedCornersTransformation(
                            (int) mContext.getResources().getDimension(R.dimen.dp_7),
                            0, RoundedCornersTransformation.CornerType.TOP));

            // The share area reports through onItemClick with the item's DataBean.
            aflShared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(mData);
                }
            });
            aflCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCollectClick(mData, iv3);
                }
            });
            // A card tap passes the goods id and shop URI as they are, with no string conversion
            // here.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoodsClick(mData.getGoodsId(), mData.getShopUri());
                }
            });

        }


    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Sets the full-span flag on each attached header holder, which staggered layouts need per
        // view.
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEAD);
    }

    public interface FootprintActionListener {
        void onItemClick(FootprintModel.DataBean mData);


        void onCollectClick(FootprintModel.DataBean mData, ImageView iv);


        void onGoodsClick(String goodsId, String shopUri);
    }
}
