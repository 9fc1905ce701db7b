/*
 * Fills the same chat product row layout, but from HomeListItemModel.InfosBean items. It shows
 * image, title, price, stock, creation time and a 1-based row number. The supply-price and sales
 * lines are filled and then hidden. As in the other chat product adapter, tv_01 carries its label,
 * the item and the bind-time position as tags and passes its clicks to the listener set through
 * setTagClickListener.
 */
package com.zalronor.super_warehouse.ui.im.adapter;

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
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;

public class ChatCommodityManagementBAdapter extends BaseQuickAdapter<HomeListItemModel.InfosBean, BaseViewHolder> {

    private View.OnClickListener tagClickListener;

    public ChatCommodityManagementBAdapter() {
        super(R.layout.layout_commodity_manager_item_chat, null);
    }

    /**
     * This must be set before any tv_01 is tapped, because the click handler calls it with no null
     * check.
     */
    public void setTagClickListener(View.OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeListItemModel.InfosBean item) {
        RelativeLayout rl_top_contain = helper.getView(R.id.rl_top_contain);
        RadiusImageView riv_product_pic = helper.getView(R.id.riv_product_pic);
        TextView tv_product_title = helper.getView(R.id.tv_product_title);

        TextView tv_seller_price = helper.getView(R.id.tv_seller_price);

        TextView tv_stock = helper.getView(R.id.tv_stock);
        TextView tv_supply_price = helper.getView(R.id.tv_supply_price);
        TextView tv_sales_volume = helper.getView(R.id.tv_sales_volume);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_num = helper.getView(R.id.tv_num);

        ShapeTextView tv_01 = helper.getView(R.id.tv_01);

        ImageLoader.loadImage(item.getFirstPic(), riv_product_pic);
        tv_product_title.setText(StringUtils2.emptyIfNull(item.getTitle()));
        tv_seller_price.setText("价格：¥" + item.getPrice());
        tv_stock.setText("库存：" + item.getStock());
        tv_supply_price.setText("供货价：¥" + item.getAgentPrice());
        tv_sales_volume.setText("销量：" + item.getSaleCode());
        // GONE removes both lines from the layout, so they take no space. Every bind sets them
        // again, which keeps recycled rows consistent.
        tv_supply_price.setVisibility(View.GONE);
        tv_sales_volume.setVisibility(View.GONE);
        // intime is turned into a String by concatenation before it is passed to
        // TimeUtils2.formatTime with the same pattern the other adapter uses.
        tv_time.setText("创建时间：" + TimeUtils2.formatTime(item.getIntime() + "", "yyyy年MM月dd日 HH:mm:ss"));
        // The row number is the adapter position plus one, so the first row shows "1".
        tv_num.setText(String.valueOf((helper.getAdapterPosition() + 1)));

        tv_01.setTag(R.id.tag_1, tv_01.getText().toString());
        tv_01.setTag(R.id.tag_2, item);
        // The position is captured at bind time and goes stale if rows above this one change
        // before a rebind.
        tv_01.setTag(R.id.tag_3, helper.getAdapterPosition());
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagClickListener.onClick(v);
            }
        });
    }
}
