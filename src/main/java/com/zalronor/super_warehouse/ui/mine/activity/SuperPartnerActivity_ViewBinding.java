/*
 * Looks up the partner screen's views in a root view, stores them in the activity's fields, and
 * sends one button's clicks to the activity's onViewClicked. The constructor binds everything at
 * once. unbind reverses it: it clears those fields, detaches the listener and drops the activity,
 * so it can succeed only once per binding. The one-argument constructor searches the window's
 * decor view, so the activity's layout must already be set.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;

public class SuperPartnerActivity_ViewBinding implements Unbinder {
  private SuperPartnerActivity target;

  /**
   * Kept so unbind can detach the listener; the activity reaches the same view through its
   * sbtnChang field.
   */
  private View sbtnChangView;

  @UiThread
  public SuperPartnerActivity_ViewBinding(SuperPartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperPartnerActivity_ViewBinding(final SuperPartnerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout mismatch fails here at bind time rather
    // than later as a null.
    target.tvChangeNum = Utils.findRequiredViewAsType(source, R.id.tv_change_num, "field 'tvChangeNum'", TextView.class);
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'tvChangeMoney'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.sbtn_chang, "field 'sbtnChang' and method 'onViewClicked'");
    target.sbtnChang = Utils.castView(view, R.id.sbtn_chang, "field 'sbtnChang'", SuperButton.class);
    sbtnChangView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEstimatedRevenue = Utils.findRequiredViewAsType(source, R.id.tv_estimated_revenue, "field 'tvEstimatedRevenue'", TextView.class);
    target.tvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'tvAccumulatedIncome'", TextView.class);
    target.tvAgentNum = Utils.findRequiredViewAsType(source, R.id.tv_agent_num, "field 'tvAgentNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvTransactionOrder = Utils.findRequiredViewAsType(source, R.id.tv_transaction_order, "field 'tvTransactionOrder'", TextView.class);
    target.tvTurnoverAmount = Utils.findRequiredViewAsType(source, R.id.tv_turnover_amount, "field 'tvTurnoverAmount'", TextView.class);
    target.stbTablayout = Utils.findRequiredViewAsType(source, R.id.stb_tablayout, "field 'stbTablayout'", SlidingTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperPartnerActivity target = this.target;
    // Clearing this.target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeNum = null;
    target.tvChangeMoney = null;
    target.sbtnChang = null;
    target.tvEstimatedRevenue = null;
    target.tvAccumulatedIncome = null;
    target.tvAgentNum = null;
    target.tvFansNum = null;
    target.tvTransactionOrder = null;
    target.tvTurnoverAmount = null;
    target.stbTablayout = null;
    target.vpViewpager = null;

    // The anonymous listener captures the activity, so detaching it stops the button from keeping
    // the activity reachable.
    sbtnChangView.setOnClickListener(null);
    sbtnChangView = null;
  }
}
