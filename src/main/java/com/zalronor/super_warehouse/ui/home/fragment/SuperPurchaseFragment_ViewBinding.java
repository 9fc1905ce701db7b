/*
 * Connects SuperPurchaseFragment's to-top image to its view and routes clicks on it to
 * onViewClicked; unbind undoes both.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SuperPurchaseFragment_ViewBinding implements Unbinder {

    private SuperPurchaseFragment target;

    private View ivToTopView;

    @UiThread
    public SuperPurchaseFragment_ViewBinding(SuperPurchaseFragment target, View sources) {
        this.target = target;

        // One lookup serves both the field and the click handler. castView then checks that the
        // view is an ImageView and throws with the field name if it is not.
        View view = Utils.findRequiredView(sources, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        ivToTopView = view;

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
        SuperPurchaseFragment sourceObj = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (sourceObj == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        sourceObj.ivToTop = null;
        ivToTopView.setOnClickListener(null);
        ivToTopView = null;
    }
}
