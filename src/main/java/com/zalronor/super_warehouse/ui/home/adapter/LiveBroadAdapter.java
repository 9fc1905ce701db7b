/*
 * Binds live-broadcast product cards with the same price, badge, heat and collect-icon rules as
 * HomeAdapter. It loads the first picture with a placeholder and rounded top corners. Instead of
 * view tags, every action hands data straight to the constructor's LiveBroadActionListener: share,
 * collect (with the icon view), add to cart, and open row (with id and shop URI).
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
import com.zalronor.super_warehouse.ui.home.model.LiveBroadModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

import java.math.BigDecimal;

public class LiveBroadAdapter extends BaseQuickAdapter<LiveBroadModel.DataBean, BaseViewHolder> {

    private final LiveBroadActionListener actionListener;

    public LiveBroadAdapter(LiveBroadActionListener listener) {
        super(R.layout.layout_live_broad_item, null);
        this.actionListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveBroadModel.DataBean item) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_product_title = holder.getView(R.id.tv_product_title);
        TextView tv_product_agent_price = holder.getView(R.id.tv_product_agent_price);
        TextView tv_product_price = holder.getView(R.id.tv_product_price);
        TextView tv_free_shipping = holder.getView(R.id.tv_free_shipping);
        TextView tv_refund = holder.getView(R.id.tv_refund);
        TextView tv_to_pay = holder.getView(R.id.tv_to_pay);
        ImageView iv_hot_normal = holder.getView(R.id.iv_hot_normal);
        ImageView iv_hot_press = holder.getView(R.id.iv_hot_press);
        TextView tv_hot_num = holder.getView(R.id.tv_hot_num);
        FrameLayout afl_shared = holder.getView(R.id.afl_shared);
        ImageView iv_shared = holder.getView(R.id.iv_shared);
        FrameLayout afl_collection = holder.getView(R.id.afl_collection);
        ImageView iv_collection = holder.getView(R.id.iv_collection);
        TextView cart_add = holder.getView(R.id.cart_add);

        tv_product_title.setText(StringUtils2.formatText(item.getTitle()));
        tv_product_agent_price.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so strike-through and anti-alias are set together to
        // cross out the secondary price.
        tv_product_agent_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //判断是否是商家用户
        if(UserTypeChecker.getInstance().isBusinessUser()){
            // Business users see the regular price struck through here and the agent price in the
            // main field below; other users see only the regular price.
            tv_product_agent_price.setText("¥"+item.getPrice());
            tv_product_agent_price.setVisibility(View.VISIBLE);
        }else {
            tv_product_agent_price.setVisibility(View.GONE);
        }

        //判断是否是商家用户
        tv_product_price.setText("¥"+(UserTypeChecker.getInstance().isBusinessUser() ? item.getAgentPrice() : item.getPrice()));
        tv_free_shipping.setVisibility(item.isFreeShip() ? View.VISIBLE : View.GONE);
        tv_to_pay.setVisibility(item.isToPay() ? View.VISIBLE : View.GONE);

        // A tie counts as hot. Heat 120 against threshold 100 leaves 20 and shows the hot icon,
        // while heat 80 shows the plain icon with its number. Both values must be numeric, or the
        // BigDecimal constructor throws.
        if (item.isThresholdEnable()) {
            boolean isHost = new BigDecimal(item.getHeat()).subtract(new BigDecimal(item.getThresholdValue())).doubleValue() >= 0;
            if (isHost) {//热销
                iv_hot_normal.setVisibility(View.GONE);
                iv_hot_press.setVisibility(View.VISIBLE);
                tv_hot_num.setVisibility(View.GONE);
            } else {
                iv_hot_normal.setVisibility(View.VISIBLE);
                iv_hot_press.setVisibility(View.GONE);
                tv_hot_num.setVisibility(View.VISIBLE);
                tv_hot_num.setText(item.getHeat());
            }
        } else {
            iv_hot_normal.setVisibility(View.GONE);
            iv_hot_press.setVisibility(View.GONE);
            tv_hot_num.setVisibility(View.GONE);
        }

        // The icon is set from isCollect on every bind, so a recycled row never keeps the previous
        // item's state.
        if(item.isCollect()){
            iv_collection.setImageResource(R.drawable.ic_collection_press02);
        }else {
            iv_collection.setImageResource(R.drawable.ic_collection_normal);
        }

        // Uses getFirstPic with a square placeholder and dp_7 top-corner rounding, without the
        // URL-based size calculation HomeAdapter does.
        ImageLoader.loadImage(item.getFirstPic(), iv, R.drawable.ic_square_placeholder02, new RoundedCornersTransformation((int)(mContext.getResources().getDimension(R.dimen.dp_7)), 0, RoundedCornersTransformation.CornerType.TOP));

        // The handlers capture item directly, so no tags are needed. The final listener is called
        // unchecked, so a null constructor argument throws on the first tap.
        afl_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onShareClick(item);
            }
        });

        afl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCollectClick(item, iv_collection);
            }
        });

        cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCartClick(item);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a row passes only the id and shop URI, the same pair HomeAdapter stores
                // in tags.
                actionListener.onOpenItem(item.getId(), item.getShopUri());
            }
        });

    }

    /**
     * Callbacks for the four card actions; the collect callback gets the icon view so the
     * implementer can redraw it.
     */
    public interface LiveBroadActionListener {
        void onShareClick(LiveBroadModel.DataBean item);

        void onCollectClick(LiveBroadModel.DataBean item, ImageView view);

        void onOpenItem(String id, String shopUri);

        void onCartClick(LiveBroadModel.DataBean item);
    }
}
