/*
 * Shows the collected goods as a mixed list of date header rows and product cards, picking the
 * layout from each CollectionRealModel's item type. Header rows are forced to span the full width
 * through FullSpanUtil, both when the adapter is attached and each time a row is attached. Product
 * cards switch their price display on whether the current user is a business user. Their share,
 * collect and card taps are passed to three separately set listeners, with the data each one needs
 * stored in view tags.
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
import com.obterel.compiler.widget.autoTextView.AutofitTextView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.transformation.RoundedCornersTransformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.CollectionModel;
import com.zalronor.super_warehouse.ui.home.model.CollectionRealModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<CollectionRealModel, BaseViewHolder> {

    /**
     * These values are matched against helper.getItemViewType(), so they must equal the item types
     * that CollectionRealModel reports for its header and product entries.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Each listener is read only when a tap happens, inside the click callbacks set in convert,
     * and it receives the tapped view instead of the item.
     */
    private View.OnClickListener shareClickListener, collectClickListener, itemClickListener;

    public CollectionAdapter() {
        super(null);
        addItemType(TYPE_HEAD, R.layout.layout_collection_head_item);
        addItemType(TYPE_ITEM, R.layout.layout_collection_list_item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers TYPE_HEAD with FullSpanUtil so that header rows take a whole row in a grid
        // layout, not one column.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEAD);
    }

    /**
     * 设置分享事件监听器
     */
    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * 设置收藏事件监听器
     */
    public void setCollectClickListener(View.OnClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    /**
     * 设置item事件监听器
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered layouts need the full-span flag on each attached header view as well, so this
        // repeats the setting per holder.
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEAD);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionRealModel item) {

        // Header rows only show their time text. All product card work is in the TYPE_ITEM branch,
        // and any other type is left unbound.
        if (helper.getItemViewType() == TYPE_HEAD) {
            helper.setText(R.id.tv_create_time, StringUtils2.nullToEmpty(item.getTime()));

        } else if (helper.getItemViewType() == TYPE_ITEM) {
            final CollectionModel.DataBean mData = item.getCollectionModel();
            ImageView iv = helper.getView(R.id.iv);
            TextView tvTitle = helper.getView(R.id.tv_product_title);
            AutofitTextView tvPrice = helper.getView(R.id.tv_product_price);
            TextView tvAgentPrice = helper.getView(R.id.tv_product_agent_price);
            TextView tvFreeShip = helper.getView(R.id.tv_free_shipping);
            TextView tvRefund = helper.getView(R.id.tv_refund);
            TextView tvToPay = helper.getView(R.id.tv_to_pay);
            FrameLayout aflShared = helper.getView(R.id.afl_shared);
            ImageView iv2 = helper.getView(R.id.iv_shared);
            FrameLayout aflCollection = helper.getView(R.id.afl_collection);
            ImageView iv3 = helper.getView(R.id.iv_collection);
            tvTitle.setText(StringUtils2.nullToEmpty(mData.getTitle()));
            // The strike-through flag is set on each bind, so the smaller price always draws
            // crossed out however the view was recycled.
            tvAgentPrice.getPaint().setAntiAlias(true);//抗锯齿
            tvAgentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            // For business users the crossed-out price is the regular price and the main price is
            // the agent price. For example, with a price of 99 and an agent price of 80, the card
            // shows ¥80 with ¥99 struck through. Other users see only ¥99.
            if(UserTypeChecker.getInstance().isBusinessUser()){
                tvAgentPrice.setText("¥" + mData.getPrice());
                tvAgentPrice.setVisibility(View.VISIBLE);
            }else {
                tvAgentPrice.setVisibility(View.GONE);
            }

            tvPrice.setText("¥" + (UserTypeChecker.getInstance().isBusinessUser() ? mData.getAgentPrice() : mData.getPrice()));
            tvFreeShip.setVisibility(mData.isFreeShip() ? View.VISIBLE : View.GONE);
            tvToPay.setVisibility(mData.isToPay() ? View.VISIBLE : View.GONE);
            // The collect icon shows the pressed drawable when the item is already collected. The
            // collect listener gets this ImageView through tag_2 so it can swap the icon after
            // toggling.
            if (item.getCollectionModel().isCollect()) {
                iv3.setImageResource(R.drawable.ic_collection_press02);
            } else {
                iv3.setImageResource(R.drawable.ic_collection_normal);
            }
            // The corner radius is the dp_7 dimension converted to pixels, with zero margin. Only
            // the top two corners are rounded so the image fits the card's top edge.
            ImageLoader.loadImage(mData.getFirstPic(), iv, R.drawable.ic_square_placeholder02,
                    //圆角 类型为上边两角
                    new RoundedCornersTransformation(
                            (int) mContext.getResources().getDimension(R.dimen.dp_7),
                            0, RoundedCornersTransformation.CornerType.TOP));

            // The share view carries the whole CollectionRealModel, while the collect view on the
            // next lines carries the inner DataBean. Listeners must cast each tag to the right
            // type.
            aflShared.setTag(item);
            aflShared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareClickListener.onClick(v);
                }
            });
            aflCollection.setTag(R.id.tag_1, mData);
            aflCollection.setTag(R.id.tag_2, iv3);
            aflCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectClickListener.onClick(v);
                }
            });
            // The card keeps the goods id as a String in tag_1 and the shop URI in tag_2, which
            // the item listener reads to open the product.
            helper.itemView.setTag(R.id.tag_1, String.valueOf(mData.getGoodsId()));
            helper.itemView.setTag(R.id.tag_2, mData.getShopUri());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v);
                }
            });

        }


    }
}
