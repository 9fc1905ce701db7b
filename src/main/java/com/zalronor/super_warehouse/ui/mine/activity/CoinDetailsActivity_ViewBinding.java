/*
 * Binds the tab layout and view pager fields of CoinDetailsActivity by id, and sets them back to
 * null on unbind. The target reference is cleared before the fields, so a second unbind throws
 * instead of acting on a released activity.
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

public class CoinDetailsActivity_ViewBinding implements Unbinder {
  private CoinDetailsActivity target;

  @UiThread
  public CoinDetailsActivity_ViewBinding(CoinDetailsActivity target) {
    // Searches the window's decor view, so the ids can sit anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbTablayout = null;
    target.vpViewpager = null;
  }

  @UiThread
  public CoinDetailsActivity_ViewBinding(CoinDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.stbTablayout = Utils.findRequiredViewAsType(source, R.id.stb_tablayout, "field 'stbTablayout'", SlidingTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }
}
