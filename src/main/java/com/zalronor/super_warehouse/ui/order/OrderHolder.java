/*
 * A view holder that adds one order id field to BaseViewHolder, which callers set and read for the
 * row it holds.
 */
package com.zalronor.super_warehouse.ui.order;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class OrderHolder extends BaseViewHolder {
    private long orderId;

    public OrderHolder(View itemView) {
        super(itemView);
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
