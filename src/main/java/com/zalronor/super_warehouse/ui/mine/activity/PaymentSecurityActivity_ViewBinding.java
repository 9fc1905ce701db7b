/*
 * Looks up the payment-security screen's five clickable rows in a given view tree. It stores two
 * of them on the activity as SuperTextView fields, and routes clicks on all five to the activity's
 * single onViewClicked handler, which tells them apart by the view passed in. The binder keeps its
 * own reference to each clicked view so unbind can detach the listeners later. Unbind may run only
 * once, and afterwards the activity's two fields are null.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zalronor.super_warehouse.R;

public class PaymentSecurityActivity_ViewBinding implements Unbinder {
  private PaymentSecurityActivity target;

  private View stvSetPaymentPwdView;

  private View stvSetNoPaymentPwdView;

  private View stvForgetPaymentPwdView;

  private View stvViewIdentityInformationView;

  private View llNopayDescribeView;

  @UiThread
  public PaymentSecurityActivity_ViewBinding(PaymentSecurityActivity target) {
    // Binding against the window's decor view needs the activity's content view to be set already,
    // otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSecurityActivity_ViewBinding(final PaymentSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.stv_set_payment_pwd, "field 'stvSetPaymentPwd' and method 'onViewClicked'");
    target.stvSetPaymentPwd = Utils.castView(view, R.id.stv_set_payment_pwd, "field 'stvSetPaymentPwd'", SuperTextView.class);
    stvSetPaymentPwdView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_set_no_payment_pwd, "field 'stvSetNoPaymentPwd' and method 'onViewClicked'");
    target.stvSetNoPaymentPwd = Utils.castView(view, R.id.stv_set_no_payment_pwd, "field 'stvSetNoPaymentPwd'", SuperTextView.class);
    stvSetNoPaymentPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views are bound only for click handling and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.stv_forget_payment_pwd, "method 'onViewClicked'");
    stvForgetPaymentPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_view_identity_information, "method 'onViewClicked'");
    stvViewIdentityInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nopay_describe, "method 'onViewClicked'");
    llNopayDescribeView = view;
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
    PaymentSecurityActivity target = this.target;
    // A second unbind fails here instead of calling methods on view references that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvSetPaymentPwd = null;
    target.stvSetNoPaymentPwd = null;

    // Detaching each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the screen does not keep it alive.
    stvSetPaymentPwdView.setOnClickListener(null);
    stvSetPaymentPwdView = null;
    stvSetNoPaymentPwdView.setOnClickListener(null);
    stvSetNoPaymentPwdView = null;
    stvForgetPaymentPwdView.setOnClickListener(null);
    stvForgetPaymentPwdView = null;
    stvViewIdentityInformationView.setOnClickListener(null);
    stvViewIdentityInformationView = null;
    llNopayDescribeView.setOnClickListener(null);
    llNopayDescribeView = null;
  }
}
