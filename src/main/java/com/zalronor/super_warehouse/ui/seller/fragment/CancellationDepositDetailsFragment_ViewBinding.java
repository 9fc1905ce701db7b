/*
 * Connects the fragment's sub-title list and right-hand header view to the inflated layout and
 * sends header clicks to onViewClicked. Both views are required, and the library's lookup helpers
 * throw if either id is missing from the source view. unbind reverses this by clearing the fields
 * and the listener, and it allows only one call.
 */
package com.zalronor.super_warehouse.ui.seller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class CancellationDepositDetailsFragment_ViewBinding implements Unbinder {
    private CancellationDepositDetailsFragment target;

    /**
     * This reference is kept only so unbind can detach the click listener.
     */
    private View viewAllRight;

    @UiThread
    public CancellationDepositDetailsFragment_ViewBinding(final CancellationDepositDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.rlSubTitle = Utils.findRequiredViewAsType(source, R.id.rl_sub_title, "field 'rlSubTitle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.all_right, "field 'allRight' and method 'onViewClicked'");
        target.allRight = Utils.castView(view, R.id.all_right, "field 'allRight'", LinearLayout.class);
        viewAllRight = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so one
        // tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancellationDepositDetailsFragment target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSubTitle = null;
        target.allRight = null;

        // Removing the listener drops the view's reference to the fragment.
        viewAllRight.setOnClickListener(null);
        viewAllRight = null;
    }
}
