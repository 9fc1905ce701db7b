/*
 * Binds PrizeListModel rows showing picture, title, reference price, draw time and two buttons,
 * and passes both button taps to one listener. Each button carries its current label, the row item
 * and the row position as tags. The shared listener can then tell which button and row were tapped
 * from the view alone. The item status decides the first button's label and whether the draw time
 * is shown.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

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
import com.zalronor.super_warehouse.ui.seller.model.PrizeListModel;

/**
 * 中奖商品
 */
public class PrizeListAdapter extends BaseQuickAdapter<PrizeListModel.DataBean, BaseViewHolder> {

    public PrizeListAdapter() {
        super(R.layout.layout_prize_list_item, null);

    }

    /**
     * Called for taps on both buttons of every row; set it before rows are bound and tapped, since
     * each tap calls it without a null check.
     */
    private View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PrizeListModel.DataBean item) {
        RadiusImageView pic = helper.getView(R.id.riv_product_pic);
        TextView title = helper.getView(R.id.tv_product_title);
        TextView price = helper.getView(R.id.tv_seller_price);
        TextView time = helper.getView(R.id.tv_lottery_time);
        ShapeTextView b1 = helper.getView(R.id.tv_01);
        ShapeTextView b2 = helper.getView(R.id.tv_02);
        //商品图
        ImageLoader.loadImage(item.getFirstPic(), pic);
        //标题
        title.setText(StringUtils2.nullToEmpty(item.getTitle()));
        //参考价
        price.setText("参  考  价：\u00a5" + item.getPrice());
        // Status "00A" shows the draw time and labels the first button "抽奖参与中"; "00B" hides the
        // time and labels it "参与抽奖". Any other status changes neither view.
        if ("00A".equals(item.getStatus())) {
            time.setVisibility(View.VISIBLE);
            //开奖时间
            time.setText("开奖时间：" + item.getStartTime());
            b1.setText("抽奖参与中");
        } else if ("00B".equals(item.getStatus())) {
            time.setVisibility(View.GONE);
            b1.setText("参与抽奖");
        }
        // Stored after the status branch so tag_1 holds the label just chosen for this row.
        b1.setTag(R.id.tag_1,b1.getText().toString());
        b1.setTag(R.id.tag_2, item);
        // Position is read at bind time, so it is the row's adapter position when the view was
        // last bound.
        b1.setTag(R.id.tag_3,helper.getAdapterPosition());
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(v);
            }
        });
        // The second button's label comes from the layout and is stored the same way, so the
        // listener can tell the two buttons apart by tag_1.
        b2.setTag(R.id.tag_1,b2.getText().toString());
        b2.setTag(R.id.tag_2, item);
        b2.setTag(R.id.tag_3, helper.getAdapterPosition());
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(v);
            }
        });

    }
}
