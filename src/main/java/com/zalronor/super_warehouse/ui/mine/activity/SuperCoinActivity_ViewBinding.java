/*
 * Butter Knife binding for the coin screen. The constructor finds each bound view in the source
 * tree and stores it in the activity's fields. It also puts debounced click listeners on the two
 * purpose headers, the conversion button and the detail link, and every one of them calls
 * onViewClicked, which switches on the view id. The four View fields keep those clickable views so
 * that unbind can remove their listeners. unbind sets the fields to null and throws if it is
 * called a second time.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zalronor.super_warehouse.R;

public class SuperCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the guard there uses this to spot a second call.
   */
  private SuperCoinActivity target;

  private View purposeView;

  private View purpose02View;

  private View conversionView;

  private View coinDetailView;

  @UiThread
  public SuperCoinActivity_ViewBinding(SuperCoinActivity target) {
    // The window's decor view is used as the root, so ids anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperCoinActivity_ViewBinding(final SuperCoinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvCoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_coin_money, "field 'tvCoinMoney'", TextView.class);
    target.tvYesterdayNum = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_num, "field 'tvYesterdayNum'", TextView.class);
    target.tvYesterdayMoney = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_money, "field 'tvYesterdayMoney'", TextView.class);
    target.tvEstimatedNum = Utils.findRequiredViewAsType(source, R.id.tv_estimated_num, "field 'tvEstimatedNum'", TextView.class);
    target.tvEstimatedMoney = Utils.findRequiredViewAsType(source, R.id.tv_estimated_money, "field 'tvEstimatedMoney'", TextView.class);
    target.tvAccumulatedNum = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_num, "field 'tvAccumulatedNum'", TextView.class);
    target.tvAccumulatedMoney = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_money, "field 'tvAccumulatedMoney'", TextView.class);
    View view;
    // The view is found once, cast into the field, kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.stv_purpose, "field 'stvPurpose' and method 'onViewClicked'");
    target.stvPurpose = Utils.castView(view, R.id.stv_purpose, "field 'stvPurpose'", SuperTextView.class);
    purposeView = view;
    // A debouncing listener drops rapid repeat clicks. It passes on the clicked view so that
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_purpose02, "field 'stvPurpose02' and method 'onViewClicked'");
    target.stvPurpose02 = Utils.castView(view, R.id.stv_purpose02, "field 'stvPurpose02'", SuperTextView.class);
    purpose02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPurpose02 = Utils.findRequiredViewAsType(source, R.id.tv_purpose02, "field 'tvPurpose02'", TextView.class);
    // The conversion and detail views have only a click handler and no field, so they are kept
    // only in this class.
    view = Utils.findRequiredView(source, R.id.stv_conversion, "method 'onViewClicked'");
    conversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_detail, "method 'onViewClicked'");
    coinDetailView = view;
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
    SuperCoinActivity target = this.target;
    // A second unbind call fails at this point, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNum = null;
    target.tvCoinMoney = null;
    target.tvYesterdayNum = null;
    target.tvYesterdayMoney = null;
    target.tvEstimatedNum = null;
    target.tvEstimatedMoney = null;
    target.tvAccumulatedNum = null;
    target.tvAccumulatedMoney = null;
    target.stvPurpose = null;
    target.tvPurpose = null;
    target.stvPurpose02 = null;
    target.tvPurpose02 = null;

    // Removing the listeners means the views no longer keep a reference to the activity through
    // them.
    purposeView.setOnClickListener(null);
    purposeView = null;
    purpose02View.setOnClickListener(null);
    purpose02View = null;
    conversionView.setOnClickListener(null);
    conversionView = null;
    coinDetailView.setOnClickListener(null);
    coinDetailView = null;
  }
}
