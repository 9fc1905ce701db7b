/*
 * Looks up the return-request screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on the refund-reason row and the commit button to the activity's single
 * onViewClicked handler. The one-argument constructor uses the activity window's decor view as the
 * root. unbind clears the view fields and both listeners, and may run only once.
 */
package com.zalronor.super_warehouse.ui.order.activity;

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

public class ReturnRequestActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ReturnRequestActivity target;

    /**
     * Held so that unbind can detach the listener from this row, and likewise from the commit
     * button below.
     */
    private View refundReasonView;
    private View commitView;

    @UiThread
    public ReturnRequestActivity_ViewBinding(ReturnRequestActivity target) {
        // Uses the decor view so that lookups cover the whole window. The content view must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnRequestActivity_ViewBinding(final ReturnRequestActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has the
        // wrong type. Removing any of these ids from the layout breaks binding here.
        target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
        target.allAggregatePayment = Utils.findRequiredViewAsType(source, R.id.all_aggregate_payment, "field 'allAggregatePayment'", LinearLayout.class);
        target.tvRealPrice=  Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
        target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
        target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
        target.etRefundMoney =Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'etRefundMoney'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", RecyclerView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_refund_reason, "method 'onViewClicked'");
        refundReasonView = view;
          // The debouncing listener filters rapid repeat clicks. Both listeners pass the clicked
          // view, so onViewClicked must tell the row and the button apart by id.
          view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                  target.onViewClicked(p0);
              }
          });


        view = Utils.findRequiredView(source, R.id.stb_commit, "method 'onViewClicked'");
        commitView = view;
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
        ReturnRequestActivity target = this.target;
        // A repeated unbind fails here before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContain = null;
        target.allAggregatePayment = null;
        target.tvRealPrice = null;
        target.tvRefundType = null;
        target.tvRefundNum = null;
        target.etRefundMoney = null;
        target.tvRefundReason = null;
        target.etContent = null;
        target.rvImglist = null;
        target.tvFreight = null;

        // Clearing the listeners drops their captured reference to the activity.
        refundReasonView.setOnClickListener(null);
        refundReasonView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
