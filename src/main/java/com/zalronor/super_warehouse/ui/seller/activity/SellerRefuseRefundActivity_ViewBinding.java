/*
 * Connects SellerRefuseRefundActivity's annotated view fields and its commit handler to the
 * inflated layout. The constructor looks up each required view under a source view, which defaults
 * to the window's decor view. It assigns each view to the activity and routes commit clicks
 * through a debouncing listener to onViewClicked. unbind later clears those fields and the
 * listener, and it may run only once.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SellerRefuseRefundActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private SellerRefuseRefundActivity target;
    /**
     * The commit button is kept so that unbind can remove its click listener.
     */
    private View commitView;

    @UiThread
    public SellerRefuseRefundActivity_ViewBinding(SellerRefuseRefundActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerRefuseRefundActivity_ViewBinding(final SellerRefuseRefundActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field name in its message when the id is
        // missing or the view has another type.
        target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
        target.allAggregatePayment = Utils.findRequiredViewAsType(source, R.id.all_aggregate_payment, "field 'allAggregatePayment'", LinearLayout.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.stb_commit, "method 'onViewClicked'");
        commitView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on commit does not
        // call onViewClicked twice.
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
        SellerRefuseRefundActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llContain = null;
        target.allAggregatePayment = null;
        target.tvFreight = null;
        target.tvRealPrice = null;
        target.etContent = null;
        target.rvImglist = null;
        // The listener is removed so that the button no longer holds a reference to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
