/*
 * Binds SellerAgreeRefundActivity's views by id and routes clicks on the address link and the
 * commit button to onViewClicked. unbind reverses every assignment and detaches both listeners.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SellerAgreeRefundActivity_ViewBinding implements Unbinder {
  private SellerAgreeRefundActivity target;

  private View viewUpdateRefundAddress;

  private View viewCommit;

  @UiThread
  public SellerAgreeRefundActivity_ViewBinding(SellerAgreeRefundActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerAgreeRefundActivity_ViewBinding(final SellerAgreeRefundActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, quoting the field name in
    // the message.
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    target.allAggregatePayment = Utils.findRequiredViewAsType(source, R.id.all_aggregate_payment, "field 'allAggregatePayment'", LinearLayout.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvRefundAddress = Utils.findRequiredViewAsType(source, R.id.tv_refund_address, "field 'tvRefundAddress'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The address link is not an activity field; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_update_refund_address, "method 'onViewClicked'");
    viewUpdateRefundAddress = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs, then forwards the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_commit, "method 'onViewClicked'");
    viewCommit = view;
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
    SellerAgreeRefundActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContain = null;
    target.allAggregatePayment = null;
    target.tvRealPrice = null;
    target.tvRefundAddress = null;
    target.etContent = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    viewUpdateRefundAddress.setOnClickListener(null);
    viewUpdateRefundAddress = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
