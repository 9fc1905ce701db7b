/*
 * Binds each product of an order to an evaluation card showing its picture, title, unit price,
 * quantity and total. The same bind builds a three-column label grid and a horizontal image strip
 * for that product. The rating bar, the comment box and the checkbox write their changes straight
 * back into the bound ItemsBean, so the item holds the user's input when the list is submitted.
 * Add, tap and delete events from the image strip go to the ImageActionListener together with that
 * strip's adapter. Listeners are swapped before state is restored so that a recycled row never
 * writes into the item it showed before.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.ratingbar.BaseRatingBar;
import com.obterel.compiler.widget.ratingbar.ScaleRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppLogger;
import com.zalronor.super_warehouse.ui.order.model.EvaluationLableModel;
import com.zalronor.super_warehouse.ui.order.model.PublicationEvaluationModel;
import com.zalronor.super_warehouse.utils.TextTruncator;

import java.util.List;

public class PublicationEvaluationAdapter extends BaseQuickAdapter<PublicationEvaluationModel.ItemsBean, BaseViewHolder> {
    /**
     * Used only in the debug log line inside convert.
     */
    private final String pageTag;
    /**
     * Receives every image-strip event; it is called without a null check, so it must not be null.
     */
    private final ImageActionListener imageListener;


    public PublicationEvaluationAdapter(@Nullable List<PublicationEvaluationModel.ItemsBean> data, String pageTag, ImageActionListener imageListener) {
        super(R.layout.layout_order_evaluation_product_item, data);
        this.pageTag = pageTag;
        this.imageListener = imageListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PublicationEvaluationModel.ItemsBean item) {
        RadiusImageView rivInvoicePic = helper.getView(R.id.riv_product_pic);
        TextView tvProductTitle = helper.getView(R.id.tv_product_title);
        TextView tvOrderPrice = helper.getView(R.id.tv_order_price);
        TextView tvSenderNum = helper.getView(R.id.tv_sender_num);
        TextView tvExpressInfor = helper.getView(R.id.tv_express_infor);
        TextView tvRealPrice = helper.getView(R.id.tv_real_price);


        ScaleRatingBar srbStandard = helper.getView(R.id.srb_standard);

        CustomeRecyclerView crlLabel = helper.getView(R.id.crl_label);

        EditText etContent = helper.getView(R.id.et_content);

        CustomeRecyclerView rvImgList = helper.getView(R.id.rv_imglist);

        CheckBox cbAllCheck = helper.getView(R.id.cb_all_check);

        AppLogger.log("xxxxxxx pic" + item.getPicPath() + "      " + pageTag + item.getFirstPic());
        // Prefers firstPic and falls back to picPath only when firstPic is null; an empty firstPic
        // is still used.
        ImageLoader.loadImage(item.getFirstPic() == null ? item.getPicPath() : item.getFirstPic(), rivInvoicePic);
        tvProductTitle.setText(StringUtils2.formatText(item.getGoodsTitle()));
        tvOrderPrice.setText(StringUtils2.formatText(item.getPrice()));
        tvSenderNum.setText("x" + item.getNum() + "");
        // INVISIBLE rather than GONE, so the view keeps its space in the layout even though
        // nothing is shown.
        tvExpressInfor.setVisibility(View.INVISIBLE);
        tvExpressInfor.setText("运费：¥" + item.getGoodsTitle());
        tvRealPrice.setText("¥" + item.getTotal());
        //--------------标签、图片数据源--------------------------

        //标签列表
        crlLabel.setHasFixedSize(true);
        // A new label adapter and layout manager are created on every bind, so no label state
        // carries over between rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        crlLabel.setLayoutManager(gridLayoutManager);
        BaseQuickAdapter adapter = new EvaluationLableAdapter();
        crlLabel.setAdapter(adapter);
        adapter.setNewData(item.getEvaluationLableModels());

        //图片列表
        rvImgList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvImgList.setLayoutManager(linearLayoutManager);
        // A new image adapter is built on every bind over the item's result file list. The same
        // adapter instance is passed to each listener call, along with the item for add and
        // delete.
        PostOssEvaluationImglistAdapter rvImgListAdapter = new PostOssEvaluationImglistAdapter(item.getResultFiles());
        rvImgList.setAdapter(rvImgListAdapter);
        rvImgListAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageListener.onAddClick(rvImgListAdapter, item);
            }
        });
        rvImgListAdapter.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag_1 is the position that PostOssEvaluationImglistAdapter stored on the photo
                // view when binding it.
                int pos = (int) v.getTag(R.id.tag_1);
                imageListener.onImageClick(rvImgListAdapter, pos);
            }
        });
        rvImgListAdapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For delete, the position comes from tag_2 on the delete button, not from tag_1.
                int pos = (int) v.getTag(R.id.tag_2);
                imageListener.onDeleteClick(rvImgListAdapter, item, pos);
            }
        });
//---------------评价星级监听--------------------------------
        srbStandard.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                item.setRatingBarNum(String.valueOf((int) rating));
            }
        });
        // A rating is restored only when a non-empty one is stored. Float.parseFloat throws on
        // text that is not a number.
        if (!TextUtils.isEmpty(item.getRatingBarNum())) {
            srbStandard.setRating(Float.parseFloat(item.getRatingBarNum()));
        }
//---------------评价内容监听--------------------------------
        Object oldWatcher = etContent.getTag(R.id.tag_1);
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text, then shortens it to 200 through TextTruncator before storing it;
                // the EditText itself keeps the full text.
                item.setEtContent(TextTruncator.getInstance().truncate(s.toString().trim(), 200));
            }
        };
        etContent.addTextChangedListener(contentWatcher);
        etContent.setTag(R.id.tag_1, contentWatcher);

        //勾选状态同步到数据
        cbAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCbAllCheck(isChecked);
            }
        });
        cbAllCheck.setChecked(item.getCbAllCheck());
    }

    /**
     * Implemented by the screen that owns the list. Each method gets the image-strip adapter of
     * the row where the event happened.
     */
    public interface ImageActionListener {
        void onImageClick(PostOssEvaluationImglistAdapter adapter, int position);

        void onAddClick(PostOssEvaluationImglistAdapter adapter, PublicationEvaluationModel.ItemsBean item);

        void onDeleteClick(PostOssEvaluationImglistAdapter adapter, PublicationEvaluationModel.ItemsBean item, int position);
    }
}
