/*
 * Connects PartnerDetailsFragment to its layout: the constructor finds the sub-title RecyclerView
 * and the all_right layout in the given root view, stores them in the fragment's fields and routes
 * debounced clicks on all_right to onViewClicked. unbind clears the fields and the click listener
 * and may run only once per binding.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class PartnerDetailsFragment_ViewBinding implements Unbinder {
    private PartnerDetailsFragment target;

    /**
     * Holds the all_right view so unbind can remove its click listener.
     */
    private View view2131230818;

    @UiThread
    public PartnerDetailsFragment_ViewBinding(final PartnerDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.rlSubTitle = Utils.findRequiredViewAsType(source, R.id.rl_sub_title, "field 'rlSubTitle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.all_right, "field 'allRight' and method 'onViewClicked'");
        target.allRight = Utils.castView(view, R.id.all_right, "field 'allRight'", LinearLayout.class);
        view2131230818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerDetailsFragment target = this.target;
        // A second call throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSubTitle = null;
        target.allRight = null;

        view2131230818.setOnClickListener(null);
        view2131230818 = null;
    }
}
