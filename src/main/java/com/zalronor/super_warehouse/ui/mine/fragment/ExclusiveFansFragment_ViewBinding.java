/*
 * Connects an ExclusiveFansFragment to its layout for Butter Knife. The constructor looks up the
 * tab strip, the view pager and the search field in the given root view and assigns them to the
 * fragment's fields. unbind clears those fields again and may run only once after construction.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;

public class ExclusiveFansFragment_ViewBinding implements Unbinder {
  private ExclusiveFansFragment target;

  @UiThread
  public ExclusiveFansFragment_ViewBinding(ExclusiveFansFragment target, View source) {
    this.target = target;

    target.stbExclusiveFans = Utils.findRequiredViewAsType(source, R.id.stb_exclusive_fans, "field 'stbExclusiveFans'", SlidingTabLayout.class);
    target.vpExclusiveFans = Utils.findRequiredViewAsType(source, R.id.vp_exclusive_fans, "field 'vpExclusiveFans'", ViewPager.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.live_search, "field 'searchEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveFansFragment target = this.target;
    // A second unbind finds target already null and fails here, so the fields are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbExclusiveFans = null;
    target.vpExclusiveFans = null;
    target.searchEdit = null;
  }
}
