/*
 * Connects the payment screen's amount label, amount input and pay button to the activity: the
 * constructor looks up the views under the given root, or the window's decor view when none is
 * given, and sends pay-button clicks through a debouncing listener to onViewClicked. unbind clears
 * the field references and the click listener, and throws if it is called again after the bindings
 * are cleared.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class PaymentCancellationDepositActivity_ViewBinding implements Unbinder {
  private PaymentCancellationDepositActivity target;

  private View viewSbtnPay;

  @UiThread
  public PaymentCancellationDepositActivity_ViewBinding(
      PaymentCancellationDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCancellationDepositActivity_ViewBinding(final PaymentCancellationDepositActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups; the description strings are the ones Utils reports when a view is absent.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sbtn_pay, "method 'onViewClicked'");
    viewSbtnPay = view;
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
    PaymentCancellationDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.etMoney = null;

    viewSbtnPay.setOnClickListener(null);
    viewSbtnPay = null;
  }
}
