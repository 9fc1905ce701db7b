/*
 * Connects WithdrawalActivity_Partner to its layout through ButterKnife. The constructor looks up
 * the amount field and three labels by id and assigns them to the activity's fields. It also
 * routes clicks on the withdraw button and the withdraw-all text to onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class WithdrawalActivity_Partner_ViewBinding implements Unbinder {
  private WithdrawalActivity_Partner target;

  private View tv01View;

  private View stbWithdrawalView;

  @UiThread
  public WithdrawalActivity_Partner_ViewBinding(WithdrawalActivity_Partner target) {
    // Uses the window's decor view as the root for the id lookups, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_Partner_ViewBinding(final WithdrawalActivity_Partner target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tvMaxMoney'", TextView.class);
    target.tvSingleMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_single_max_money, "field 'tvSingleMaxMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_01, "method 'onViewClicked'");
    tv01View = view;
    // The debounced listener ignores further clicks until the main thread has handled the previous
    // one, so a quick double tap does not open two password dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_withdrawal, "method 'onViewClicked'");
    stbWithdrawalView = view;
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
    WithdrawalActivity_Partner target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.tvNum = null;
    target.tvMaxMoney = null;
    target.tvSingleMaxMoney = null;

    // Removes the listeners and drops the references so the views no longer hold the activity.
    tv01View.setOnClickListener(null);
    tv01View = null;
    stbWithdrawalView.setOnClickListener(null);
    stbWithdrawalView = null;
  }
}
