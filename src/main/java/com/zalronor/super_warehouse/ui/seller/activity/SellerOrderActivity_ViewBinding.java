/*
 * Looks up SellerOrderActivity's tab strip and pager by id, throwing if either is missing, and
 * clears both fields on unbind; no click listeners are involved.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;

public class SellerOrderActivity_ViewBinding implements Unbinder {
  private SellerOrderActivity target;

  @UiThread
  public SellerOrderActivity_ViewBinding(SellerOrderActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerOrderActivity_ViewBinding(SellerOrderActivity target, View source) {
    this.target = target;

    target.stbOrder = Utils.findRequiredViewAsType(source, R.id.stb_order, "field 'stbOrder'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbOrder = null;
    target.vpOrder = null;
  }
}
