/*
 * Binds CancellationDepositActivity's balance TextView and connects clicks on the detail link and
 * the pay and extract buttons to its onViewClicked(View). The three clickable views are kept in
 * fields only so that unbind can clear their listeners. unbind nulls tvMoney, detaches each
 * listener, and throws if it is called a second time.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class CancellationDepositActivity_ViewBinding implements Unbinder {
  private CancellationDepositActivity target;

  private View detailView;
  private View payView;
  private View extractView;

  @UiThread
  public CancellationDepositActivity_ViewBinding(CancellationDepositActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationDepositActivity_ViewBinding(final CancellationDepositActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // These three ids have no activity field, so the description names only the method. A layout
    // without any one of them makes construction throw.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    detailView = view;
    // Each listener is debounced and forwards the clicked view, and the activity switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_extract, "method 'onViewClicked'");
    extractView = view;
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
    CancellationDepositActivity target = this.target;
    // Clearing target first makes any repeated unbind reach the IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;

    // The listeners capture the activity, so clearing them lets the views stop referencing it.
    detailView.setOnClickListener(null);
    detailView = null;
    payView.setOnClickListener(null);
    payView = null;
    extractView.setOnClickListener(null);
    extractView = null;
  }
}
