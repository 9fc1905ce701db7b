/*
 * Binds purchase items, showing image, title, prices chosen by user type, remaining stock and a
 * free-shipping badge. Taps on the grab button go to one shared click listener, which finds the
 * item through the button's tag.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.SuperPurchaseItemModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

public class SuperPurchaseAdapter extends BaseQuickAdapter<SuperPurchaseItemModel.DataBean, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public SuperPurchaseAdapter() {
        super(R.layout.layout_superpurchase_item, null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SuperPurchaseItemModel.DataBean item) {
        RadiusImageView iv = helper.getView(R.id.riv_product_pic);
        TextView tvOriginal = helper.getView(R.id.tv_product_original_price);
        LinearLayout llGrab = helper.getView(R.id.all_grab_atonce);
        TextView tvFreeShip = helper.getView(R.id.tv_free_shipping);

        ImageLoader.loadImage(item.getFirstPic(), iv);
        helper.setText(R.id.tv_product_title, StringUtils2.toDisplayText(item.getTitle()));

        // Non-business users get INVISIBLE rather than GONE, so the original price keeps its space
        // and the row layout does not shift.
        if (UserTypeChecker.getInstance().isBusinessUser()) {
            tvOriginal.setText("\u00a5" + item.getPrice());
            tvOriginal.setVisibility(View.VISIBLE);
        } else {
            tvOriginal.setVisibility(View.INVISIBLE);
        }

        tvOriginal.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with
        // strike-through.
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        helper.setText(R.id.tv_product_present_price, "\u00a5" + (UserTypeChecker.getInstance().isBusinessUser() ? item.getAgentPrice() : item.getPrice()));
        // The stock number sits between a fixed prefix and the unit suffix; for example, stock 5
        // is shown as 仅5件.
        helper.setText(R.id.tv_has_num, "仅" + item.getStock() + "件");

        if (item.isFreeShip()) {
            tvFreeShip.setVisibility(View.VISIBLE);
        } else {
            tvFreeShip.setVisibility(View.GONE);
        }

        // The whole item is stored in the button's tag, so the listener, which must be set before
        // any tap, can read it back from the View.
        llGrab.setTag(item);
        llGrab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

}
