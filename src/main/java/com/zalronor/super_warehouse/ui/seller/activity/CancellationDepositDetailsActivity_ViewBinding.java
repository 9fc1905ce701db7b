/*
 * Binds CancellationDepositDetailsActivity's tab strip and view pager into its fields, using the
 * window's decor view when no root is given; it sets up no click listeners. Both lookups are
 * required, so construction throws if stb_tablayout or vp_viewpager is missing or holds another
 * view type. unbind nulls the two fields and throws IllegalStateException if called again.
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

public class CancellationDepositDetailsActivity_ViewBinding implements Unbinder {
  private CancellationDepositDetailsActivity target;

  @UiThread
  public CancellationDepositDetailsActivity_ViewBinding(CancellationDepositDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationDepositDetailsActivity_ViewBinding(
      CancellationDepositDetailsActivity
      target, View source) {
    this.target = target;

    // The tab strip and pager are looked up under source; only the one-argument constructor passes
    // the decor view.
    target.stbTablayout = Utils.findRequiredViewAsType(source, R.id.stb_tablayout, "field 'stbTablayout'", SlidingTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationDepositDetailsActivity target = this.target;
    // Clearing target before the fields means any later call reaches the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbTablayout = null;
    target.vpViewpager = null;
  }
}
