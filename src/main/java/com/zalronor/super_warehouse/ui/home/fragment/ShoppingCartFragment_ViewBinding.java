/*
 * Connects ShoppingCartFragment's check box, total label and settlement button to views found
 * under the given root, and undoes this in unbind. The constructor fills the fields and routes
 * settlement clicks to onViewClicked; unbind clears them.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {

    private ShoppingCartFragment target;

    private View settlementView;

    @UiThread
    public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View sources) {
        this.target = target;

        // The required-view lookups throw if a view is missing, naming the field or method in the
        // message.
        target.cbAllCheck = Utils.findRequiredViewAsType(sources, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(sources, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        View view = Utils.findRequiredView(sources, R.id.tv_settlement, "method 'onViewClicked'");
        settlementView = view;

        // DebouncingOnClickListener drops a click that follows another one too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        ShoppingCartFragment sourceObj = this.target;
        if (sourceObj == null) {
            // A second unbind throws, because target was set to null the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        sourceObj.cbAllCheck = null;
        sourceObj.tvTotalPrice = null;
        // Removing the listener drops its reference to the fragment.
        settlementView.setOnClickListener(null);
        settlementView = null;
    }
}
