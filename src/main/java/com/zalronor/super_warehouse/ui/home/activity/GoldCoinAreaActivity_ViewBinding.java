/*
 * Connects the five bottom-bar views of GoldCoinAreaActivity, home, purchase, daily lottery,
 * shopping and mine, to its onViewClicked method. unbind removes those listeners again. The
 * constructor looks up each id under the source view, wraps the call in a
 * DebouncingOnClickListener and keeps the view in a field so unbind can detach it. unbind can run
 * only once.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class GoldCoinAreaActivity_ViewBinding implements Unbinder {
  private GoldCoinAreaActivity target;

  private View homeView;

  private View superPurchaseView;

  private View dailyLotteryView;

  private View shoppingView;

  private View mineView;

  @UiThread
  public GoldCoinAreaActivity_ViewBinding(GoldCoinAreaActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinAreaActivity_ViewBinding(final GoldCoinAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The string names the binding
    // in that failure.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_super_purchase, "method 'onViewClicked'");
    superPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily_lottery, "method 'onViewClicked'");
    dailyLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_shopping is bound here, and onViewClicked maps it to MainActivity with 3.
    view = Utils.findRequiredView(source, R.id.ll_shopping, "method 'onViewClicked'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
    mineView = view;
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
    GoldCoinAreaActivity target = this.target;
    // A repeated unbind throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call.
    this.target = null;

    // Each listener is removed and each field nulled, so no view keeps a reference back to the
    // activity.
    homeView.setOnClickListener(null);
    homeView = null;
    superPurchaseView.setOnClickListener(null);
    superPurchaseView = null;
    dailyLotteryView.setOnClickListener(null);
    dailyLotteryView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
