/*
 * Shows a list of finished order reviews. Each row holds seller avatar and name, product picture,
 * title, price, count, total, star score and comment text. Below these come a three-column grid of
 * labels and a horizontal strip of review pictures. Each bind builds new nested adapters for
 * labels and pictures. A picture tap reads the position stored in the tapped view's tag and passes
 * it, with that row's picture adapter, to the PicClickListener given to the constructor.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.ratingbar.BaseRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.model.OrderCommentInfoModel;

public class CompleteEvaluationAdapter extends BaseQuickAdapter<OrderCommentInfoModel.DataBean, BaseViewHolder> {

    /**
     * Gets picture taps from every row; it is called directly, so it must be non-null by the time
     * a picture is tapped.
     */
    private final PicClickListener listener;

    public CompleteEvaluationAdapter(PicClickListener listener) {
        super(R.layout.layout_complete_evaluation_item, null);

        this.listener = listener;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final OrderCommentInfoModel.DataBean itemsBean) {

        CircleImageView civOrderHead = helper.getView(R.id.civ_order_head);//商家头像
        TextView CivOrderShopName = helper.getView(R.id.civ_order_shop_name);//商家姓名
        RadiusImageView rivProductPic = helper.getView(R.id.riv_product_pic);//商品图片
        TextView tvProductTitle = helper.getView(R.id.tv_product_title);//商品标题
        TextView tvOrderPrice = helper.getView(R.id.tv_order_price);//商品金额
        TextView tvSenderNum = helper.getView(R.id.tv_sender_num);//商品数量
        TextView tvRealPrice = helper.getView(R.id.tv_real_price);//商品实际金额
        BaseRatingBar srbCeaseWork = helper.getView(R.id.srb_standard);
        RecyclerView crlLabel = helper.getView(R.id.crl_label);
        TextView tvContent = helper.getView(R.id.tv_content);
        RecyclerView crlEvaluationPic = helper.getView(R.id.crl_evaluation_pic);
        //设置商家头像
        ImageLoader.loadImage(itemsBean.getSellerHeadImg(), civOrderHead);
        //设置商家名称
        CivOrderShopName.setText(StringUtils2.toDisplayText(itemsBean.getSellerNickname()));
        //设置商品图片
        ImageLoader.loadImage(itemsBean.getPicPath(), rivProductPic);
        //设置商品标题
        tvProductTitle.setText(StringUtils2.toDisplayText(itemsBean.getGoodsTitle()));
        //设置商品价格
        tvOrderPrice.setText(StringUtils2.toDisplayText(itemsBean.getGoodsPrice()));
        //设置商品数量
        tvSenderNum.setText("x" + itemsBean.getNum());
        //设置实际金额
        tvRealPrice.setText("¥" + itemsBean.getTotal());

        //设置评分
        srbCeaseWork.setRating(Float.valueOf(itemsBean.getScore()));
        //设置评论内容
        tvContent.setText(StringUtils2.toDisplayText(itemsBean.getContent()));

        Log.e("66666","itemsBean.getGoodsTitle()="+itemsBean.getGoodsTitle());

        crlLabel.setHasFixedSize(true);
        // Labels fill rows of three, top to bottom.
        crlLabel.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // A new label adapter on each bind, so a recycled row shows only the labels of the item it
        // now holds.
        BaseQuickAdapter<Integer, BaseViewHolder> labelAdapter = new CompleteEvaluationLableAdapter();
        crlLabel.setAdapter(labelAdapter);
        labelAdapter.setNewData(itemsBean.getLabels());

        crlEvaluationPic.setHasFixedSize(true);
        crlEvaluationPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A new picture adapter per bind; it is final so the click handler can hand this exact
        // adapter to the listener, which can then reach its image views.
        final EvaluationPicAdapter picAdapter = new EvaluationPicAdapter();
        crlEvaluationPic.setAdapter(picAdapter);
        picAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tag_1 holds the adapter position that EvaluationPicAdapter stored when it bound
                // this picture.
                int adapterPosition = (int) v.getTag(R.id.tag_1);
                listener.onPicClick(picAdapter, adapterPosition);

            }
        });
        // Empties the tracked image views before the row's pictures are bound.
        picAdapter.clearImages();
        picAdapter.setNewData(itemsBean.getImages());
    }

    /**
     * Callback for a tapped review picture: the picture adapter of that row and the position of
     * the picture in it.
     */
    public interface PicClickListener {
        void onPicClick(EvaluationPicAdapter adapter, int position);
    }
}
