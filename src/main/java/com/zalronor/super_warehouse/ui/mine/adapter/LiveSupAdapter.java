/*
 * Renders supply log rows with the supplier's avatar and nickname, a status, the product image and
 * title, and two styled lines built with SpanHelper for the piece count and the total. Tapping the
 * detail view passes the item's inventory id to the InventoryClickListener given at construction.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupModel;
import com.zalronor.super_warehouse.widget.SpanHelper;

public class LiveSupAdapter extends BaseQuickAdapter<LiveSupModel.DataBean, BaseViewHolder> {
    private InventoryClickListener listener;

    public LiveSupAdapter(InventoryClickListener listener) {
        super(R.layout.item_live_sup_log);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveSupModel.DataBean item) {
        CircleImageView civOrderHead = helper.getView(R.id.civ_order_head);
        TextView tvOrderShopName = helper.getView(R.id.civ_order_shop_name);
        TextView tvStatus = helper.getView(R.id.live_status);
        RadiusImageView productPic = helper.getView(R.id.riv_product_pic);
        TextView tvProductTitle = helper.getView(R.id.tv_product_title);
        TextView tvSupNum = helper.getView(R.id.sup_num);
        TextView tvSupPrice = helper.getView(R.id.sup_price);
        TextView tvSupDetail = helper.getView(R.id.sup_detail);
        ImageLoader.loadImage(item.getHeadImg(), civOrderHead);
        ImageLoader.loadImage(item.getFirstPic(), productPic);
        tvOrderShopName.setText(item.getNickname());
        tvProductTitle.setText(item.getTitle());
        // Builds the count line from the label and the number with a 件 suffix, applying relative
        // size 1.05 and color #970c0c through SpanHelper. For example, a num of 3 reads "件数 ：3件".
        tvSupNum.setText(SpanHelper.create("件数 ：").append(item.getNum() + "件").setRelativeSize(1.05f).setForegroundColor(Color.parseColor("#970c0c")).build());
        // Same styling for the total. For example, a total of 120 reads "合计 ：120元".
        tvSupPrice.setText(SpanHelper.create("合计 ：").append(item.getTotal() + "元").setRelativeSize(1.05f).setForegroundColor(Color.parseColor("#970c0c")).build());
        tvStatus.setText(item.getStatusName());
        // The listener is called with no null check, so the constructor argument must be non-null
        // for taps to work.
        tvSupDetail.setOnClickListener(v -> {
            listener.onInventoryClick(item.getInventoryId());
        });

    }

    /**
     * Receives only the inventory id string, not the bean.
     */
    public interface InventoryClickListener {
        void onInventoryClick(String inventoryId);
    }

}
