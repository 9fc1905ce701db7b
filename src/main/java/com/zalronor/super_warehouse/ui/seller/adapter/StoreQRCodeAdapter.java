/*
 * Renders store QR code templates, each with a background image, a type label and a generate
 * button. Taps on the button go to the one listener set through setClickListener. The button
 * carries the position in tag_1 and the model in tag_2, so the listener can find the chosen
 * template from the View alone.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.StoreQRCodeModel;

public class StoreQRCodeAdapter extends BaseQuickAdapter<StoreQRCodeModel, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public StoreQRCodeAdapter() {
        super(R.layout.layout_store_qrcode_item, null);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreQRCodeModel item) {
        ImageView ivQrcode = helper.getView(R.id.iv_qr_code_bg);
        TextView tvType = helper.getView(R.id.tv_qr_code_type);
        Button sbtnGenerate = helper.getView(R.id.sbtn_generate);

        // The getFourImgs value is handed straight to ImageLoader for the background image.
        ImageLoader.loadImage(item.getFourImgs(), ivQrcode);
        tvType.setText(StringUtils2.safeText(item.getQrCodeType()));
        // The position is captured at bind time. The listener should read tag_2 if it needs the
        // model itself.
        sbtnGenerate.setTag(R.id.tag_1, helper.getAdapterPosition());
        sbtnGenerate.setTag(R.id.tag_2, item);
        sbtnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }
}
