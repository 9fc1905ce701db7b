/*
 * Connects ExtractCancellationDepositActivity to its layout as a ButterKnife Unbinder. The
 * constructor puts the two amount TextViews into the activity's fields and routes clicks on
 * sbtn_extract to onViewClicked. unbind clears those fields and the click listener, and it may run
 * only once.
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

public class ExtractCancellationDepositActivity_ViewBinding implements Unbinder {
  private ExtractCancellationDepositActivity target;

  private View extractView;

  @UiThread
  public ExtractCancellationDepositActivity_ViewBinding(ExtractCancellationDepositActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractCancellationDepositActivity_ViewBinding(final ExtractCancellationDepositActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvExtractMoney = Utils.findRequiredViewAsType(source, R.id.tv_extract_money, "field 'tvExtractMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbtn_extract, "method 'onViewClicked'");
    // The button is kept in extractView so unbind can remove the click listener later.
    extractView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps one tap from opening the
    // password dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCancellationDepositActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvExtractMoney = null;

    extractView.setOnClickListener(null);
    extractView = null;
  }
}
