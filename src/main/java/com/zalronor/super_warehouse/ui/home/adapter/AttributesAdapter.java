/*
 * Shows product attribute pairs as rows, with the title wrapped in 【】 brackets and the value
 * beside it.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;

import com.obterel.compiler.utils.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.ProductDetailHeadModel;

public class AttributesAdapter extends BaseQuickAdapter<ProductDetailHeadModel.InfoBean.AttributesBean, BaseViewHolder> {
    public AttributesAdapter() {
        super(R.layout.layout_attributes_item, null);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductDetailHeadModel.InfoBean.AttributesBean
            bean) {
        // A title of Size is shown as 【Size】, while a null value on the next line is shown as
        // empty text through nullToEmpty.
        helper.setText(R.id.tv_attributes_01, "【" + bean.getTitle() + "】");
        helper.setText(R.id.tv_attributes_02, StringUtils2.nullToEmpty(bean.getValue()));
    }
}
