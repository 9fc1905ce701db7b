/*
 * Connects the five bottom-bar views of AttendanceRecordActivity to its onViewClicked method and
 * undoes that in unbind. The constructor looks up each id under the source view, wraps the call in
 * a DebouncingOnClickListener and keeps the view in a field. unbind uses those fields to detach
 * the listeners, and it can run only once.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class AttendanceRecordActivity_ViewBinding implements Unbinder {
  private AttendanceRecordActivity target;

  private View homeView;

  private View superPurchaseView;

  private View dailyLotteryView;

  private View superCoinView;

  private View mineView;

  @UiThread
  public AttendanceRecordActivity_ViewBinding(AttendanceRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceRecordActivity_ViewBinding(final AttendanceRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The string names the binding in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    homeView = view;
    // Every entry routes to the same onViewClicked method, which branches on the view id.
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
    view = Utils.findRequiredView(source, R.id.ll_super_coin, "method 'onViewClicked'");
    superCoinView = view;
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
    AttendanceRecordActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the listeners, so the guard above trips on any repeated call.
    this.target = null;

    // Each listener is removed and each field nulled, so the views no longer hold a reference back
    // to the activity.
    homeView.setOnClickListener(null);
    homeView = null;
    superPurchaseView.setOnClickListener(null);
    superPurchaseView = null;
    dailyLotteryView.setOnClickListener(null);
    dailyLotteryView = null;
    superCoinView.setOnClickListener(null);
    superCoinView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
