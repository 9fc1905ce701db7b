/*
 * Attaches click handling to five layouts of LuckyDrawDetailActivity (home, attendance record,
 * daily lottery, super coin, prize publicity) and sends each click to the activity's single
 * onViewClicked method. No activity fields are set; the binder keeps each view only so unbind can
 * remove its listener. Each id is required, so binding throws if any of them is missing from the
 * layout. unbind works once and throws on a second call.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class LuckyDrawDetailActivity_ViewBinding implements Unbinder {
  private LuckyDrawDetailActivity target;

  private View llHomeView;

  private View llAttendanceRecordView;

  private View llDailyLotteryView;

  private View llSuperCoinView;

  private View llPublicityPrizeWinningView;

  @UiThread
  public LuckyDrawDetailActivity_ViewBinding(LuckyDrawDetailActivity target) {
    // Searches from the window's decor view, so this constructor only works after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyDrawDetailActivity_ViewBinding(final LuckyDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler calls the same method, so onViewClicked has to tell the five layouts apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attendance_record, "method 'onViewClicked'");
    llAttendanceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily_lottery, "method 'onViewClicked'");
    llDailyLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_super_coin, "method 'onViewClicked'");
    llSuperCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publicity_prize_winning, "method 'onViewClicked'");
    llPublicityPrizeWinningView = view;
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
    LuckyDrawDetailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners breaks each view's reference to the activity that the anonymous
    // listeners captured.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llAttendanceRecordView.setOnClickListener(null);
    llAttendanceRecordView = null;
    llDailyLotteryView.setOnClickListener(null);
    llDailyLotteryView = null;
    llSuperCoinView.setOnClickListener(null);
    llSuperCoinView = null;
    llPublicityPrizeWinningView.setOnClickListener(null);
    llPublicityPrizeWinningView = null;
  }
}
