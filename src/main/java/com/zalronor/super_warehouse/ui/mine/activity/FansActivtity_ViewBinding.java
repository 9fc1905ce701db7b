/*
 * Binds the tab layout and view pager fields of FansActivtity by id, and sets them back to null on
 * unbind. The target reference is cleared first, so unbind works only once and a second call
 * throws.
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

public class FansActivtity_ViewBinding implements Unbinder {
  private FansActivtity target;

  @UiThread
  public FansActivtity_ViewBinding(FansActivtity target) {
    // Uses the decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivtity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbOrder = null;
    target.vpOrder = null;
  }

  @UiThread
  public FansActivtity_ViewBinding(FansActivtity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type.
    target.stbOrder = Utils.findRequiredViewAsType(source, R.id.stb_order, "field 'stbOrder'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }
}
