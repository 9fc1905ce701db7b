/*
 * Connects a MineLiveSaleFragment to its layout for Butter Knife. The constructor looks up the six
 * summary TextViews by id in the root view and assigns them to the fragment's fields, and
 * loadSaleCount later writes into them. unbind clears all six fields and may run only once after
 * construction.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class MineLiveSaleFragment_ViewBinding implements Unbinder {
  private MineLiveSaleFragment target;

  @UiThread
  public MineLiveSaleFragment_ViewBinding(MineLiveSaleFragment target, View source) {
    this.target = target;

    target.mLiveZjz = Utils.findRequiredViewAsType(source, R.id.live_zjz, "field 'mLiveZjz'", TextView.class);
    target.mLiveYjs = Utils.findRequiredViewAsType(source, R.id.live_yjs, "field 'mLiveYjs'", TextView.class);
    target.mLiveTjz = Utils.findRequiredViewAsType(source, R.id.live_tjz, "field 'mLiveTjz'", TextView.class);
    target.mLiveJck = Utils.findRequiredViewAsType(source, R.id.live_jck, "field 'mLiveJck'", TextView.class);
    target.mLiveJsk = Utils.findRequiredViewAsType(source, R.id.live_jsk, "field 'mLiveJsk'", TextView.class);
    target.mLiveTjk = Utils.findRequiredViewAsType(source, R.id.live_tjk, "field 'mLiveTjk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLiveSaleFragment target = this.target;
    // Calling unbind a second time finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveZjz = null;
    target.mLiveYjs = null;
    target.mLiveTjz = null;
    target.mLiveJck = null;
    target.mLiveJsk = null;
    target.mLiveTjk = null;
  }
}
