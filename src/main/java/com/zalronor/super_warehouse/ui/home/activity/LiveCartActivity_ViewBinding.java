/*
 * Fills the check-all box, total price text and title bar fields of LiveCartActivity from its
 * layout, and sends clicks on the settlement button to the activity's onViewClicked through a
 * debouncing listener. unbind nulls those fields and detaches the listener, and it throws if it is
 * called a second time.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.title.TitleBar;
import com.zalronor.super_warehouse.R;

public class LiveCartActivity_ViewBinding implements Unbinder {
  private LiveCartActivity target;

  private View tvSettlementView;

  @UiThread
  public LiveCartActivity_ViewBinding(LiveCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCartActivity_ViewBinding(final LiveCartActivity target, View source) {
    this.target = target;

    View view;
    target.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The settlement button has no field in the activity, so the reference kept in
    // tvSettlementView is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "method 'onViewClicked'");
    tvSettlementView = view;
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
    LiveCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAllCheck = null;
    target.tvTotalPrice = null;
    target.titleBar = null;

    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
  }
}
