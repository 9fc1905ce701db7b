/*
 * Binds product cards for a popularity list: title, prices chosen by user type, shipping badges, a
 * heat indicator, collection state and an image with rounded top corners. Clicks go to the
 * SuperPopularityListener given at construction. The share area and the collect icon pass the
 * item, and the collect call also passes the icon view. The whole card passes a goods id and a
 * shop URI to onDetailClick.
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

import java.math.BigDecimal;

public class SuperPopularityAdapter extends BaseQuickAdapter<HomeListItemModel.InfosBean, BaseViewHolder> {

    private final SuperPopularityListener listener;


    public interface SuperPopularityListener {
        void onCollectClick(HomeListItemModel.InfosBean item, ImageView ivCollection);

        void onItemClick(HomeListItemModel.InfosBean item);

        void onDetailClick(String goodsId, String url);
    }

    public SuperPopularityAdapter(SuperPopularityListener listener) {
        super(R.layout.layout_product_detail_item, null);
        this.listener = listener;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, final HomeListItemModel.InfosBean item) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tvTitle = holder.getView(R.id.tv_product_title);
        TextView tvOriginal = holder.getView(R.id.tv_product_agent_price);
        TextView tvPresent = holder.getView(R.id.tv_product_price);
        TextView tvFreeShip = holder.getView(R.id.tv_free_shipping);
        TextView tvRefund = holder.getView(R.id.tv_refund);
        TextView tvToPay = holder.getView(R.id.tv_to_pay);
        ImageView ivHotNormal = holder.getView(R.id.iv_hot_normal);
        ImageView ivHotPress = holder.getView(R.id.iv_hot_press);
        TextView tvHot = holder.getView(R.id.tv_hot_num);
        FrameLayout aflShared = holder.getView(R.id.afl_shared);
        ImageView ivShared = holder.getView(R.id.iv_shared);
        FrameLayout aflCollect = holder.getView(R.id.afl_collection);
        final ImageView ivCollect = holder.getView(R.id.iv_collection);


        BigDecimal threshold;
        BigDecimal current;

        tvTitle.setText(StringUtils2.toDisplayText(item.getTitle()));
        tvOriginal.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's existing flags, so anti-aliasing is included again
        // alongside strike-through.
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Business users see the regular price struck through and the agent price as the current
        // price. Other users see only the regular price, and the struck-through view is removed
        // from the layout.
        if (UserTypeChecker.getInstance().isBusinessUser()) {
            tvOriginal.setText("\u00a5" + item.getPrice());
            tvOriginal.setVisibility(View.VISIBLE);
        } else {
            tvOriginal.setVisibility(View.GONE);
        }


        tvPresent.setText("\u00a5" + (UserTypeChecker.getInstance().isBusinessUser() ? item.getAgentPrice() : item.getPrice()));
        tvFreeShip.setVisibility(item.isFreeShip() ? View.VISIBLE : View.GONE);
        tvToPay.setVisibility(item.isToPay() ? View.VISIBLE : View.GONE);

        // The heat indicator appears only when a threshold is enabled. At or above the threshold,
        // the pressed icon shows and the number is hidden; below it, the normal icon and the heat
        // number show. For example, heat 120 against threshold 100 gives 20, so the pressed icon
        // shows, and an equal value also counts. Both values must be accepted by the BigDecimal
        // constructor.
        if (item.isThresholdEnable()) {
            current = new BigDecimal(item.getHeat());
            threshold = new BigDecimal(item.getThresholdValue());
            if (current.subtract(threshold).doubleValue() >= 0) {
                ivHotNormal.setVisibility(View.GONE);
                ivHotPress.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.GONE);
            } else {
                ivHotNormal.setVisibility(View.VISIBLE);
                ivHotPress.setVisibility(View.GONE);
                tvHot.setVisibility(View.VISIBLE);
                tvHot.setText(item.getHeat());
            }
        } else {
            ivHotNormal.setVisibility(View.GONE);
            ivHotPress.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
        }

        // The collect icon is set from the item flag on every bind, so a recycled row does not
        // keep a previous item's icon.
        if (item.isCollect()) {
            ivCollect.setImageResource(R.drawable.ic_collection_press02);
        } else {
            ivCollect.setImageResource(R.drawable.ic_collection_normal);
        }

        // When firstPic is empty, the first entry of the images list is used, so that list must
        // then be non-empty.
        String url = StringUtils2.isEmpty(item.getFirstPic()) ? item.getImages().get(0) : item.getFirstPic();
        // Only the top corners are rounded, using the dp_7 dimension converted to pixels as the
        // radius.
        ImageLoader.loadImage(url, iv, R.drawable.ic_square_placeholder02, new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_7), 0, RoundedCornersTransformation.CornerType.TOP));

        aflShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share area is wired to onItemClick with the whole item.
                listener.onItemClick(item);
            }
        });

        aflCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectClick(item, ivCollect);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsId is used when present, and the item id is used when goodsId is empty.
                listener.onDetailClick(StringUtils2.isEmpty(item.getGoodsId()) ? item.getId() : item.getGoodsId(), item.getShopUri());
            }
        });
    }
}
