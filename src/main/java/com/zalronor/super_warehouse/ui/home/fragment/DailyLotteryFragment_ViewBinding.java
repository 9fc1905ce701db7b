/*
 * Connects DailyLotteryFragment to its layout. The constructor finds each required view in source,
 * assigns it to the fragment's field, and gives four clickable views a debouncing listener that
 * forwards to onViewClicked. The click views are kept in fields of their own so that unbind can
 * detach their listeners, and unbind also clears the fragment's view fields. unbind may run only
 * once per instance.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.marqueeView.XMarqueeView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.widget.AttachButton;

/**
 * 天天抽奖
 */
public class DailyLotteryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DailyLotteryFragment target;

  private View viewPrizeWinningPublicity;

  private View viewTopPic;

  private View viewDailylotteryShared;

  private View viewToTop;

  @UiThread
  public DailyLotteryFragment_ViewBinding(final DailyLotteryFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xmqvLuckDraw = Utils.findRequiredViewAsType(source, R.id.xmqv_luck_draw, "field 'xmqvLuckDraw'", XMarqueeView.class);
    // This view serves both as a field and as a click source, so it is looked up without a type
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.iv_prize_winning_publicity, "field 'ivPrizeWinningPublicity' and method 'onViewClicked'");
    target.ivPrizeWinningPublicity = Utils.castView(view, R.id.iv_prize_winning_publicity, "field 'ivPrizeWinningPublicity'", ImageView.class);
    viewPrizeWinningPublicity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLotteryNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num, "field 'tvLotteryNum'", TextView.class);
    target.rlContain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rlContain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.riv_dailylottery_shared, "field 'rivDailylotteryShared' and method 'onViewClicked'");
    target.rivDailylotteryShared = Utils.castView(view, R.id.riv_dailylottery_shared, "field 'rivDailylotteryShared'", AttachButton.class);
    viewDailylotteryShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    viewToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_top_pic has no field in the fragment and is bound only for its click, so only the
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_top_pic, "method 'onViewClicked'");
    viewTopPic = view;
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
    DailyLotteryFragment target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.xmqvLuckDraw = null;
    target.ivPrizeWinningPublicity = null;
    target.tvLotteryNum = null;
    target.rlContain = null;
    target.rivDailylotteryShared = null;
    target.ivToTop = null;

    // Listeners are detached because they hold the fragment through target, and leaving them would
    // keep it reachable from the views.
    viewPrizeWinningPublicity.setOnClickListener(null);
    viewPrizeWinningPublicity = null;
    viewDailylotteryShared.setOnClickListener(null);
    viewDailylotteryShared = null;
    viewToTop.setOnClickListener(null);
    viewToTop = null;
    viewTopPic.setOnClickListener(null);
    viewTopPic = null;
  }
}
