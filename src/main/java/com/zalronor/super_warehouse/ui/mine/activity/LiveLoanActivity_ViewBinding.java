/*
 * Looks up LiveLoanActivity's tab strip and pager by id in the given view, or in the decor view by
 * default, and stores them on the activity's fields. unbind nulls both fields and throws if called
 * a second time.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;

public class LiveLoanActivity_ViewBinding implements Unbinder {
  private LiveLoanActivity target;

  @UiThread
  public LiveLoanActivity_ViewBinding(LiveLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLoanActivity_ViewBinding(LiveLoanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type.
    target.stbOrder = Utils.findRequiredViewAsType(source, R.id.stb_order, "field 'stbOrder'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbOrder = null;
    target.vpOrder = null;
  }
}
