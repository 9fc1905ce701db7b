/*
 * Butter Knife binding for CoinDetailsFragment. It looks up the sub-title RecyclerView and the
 * all_right LinearLayout, assigns them to the fragment, and forwards debounced clicks on all_right
 * to onViewClicked. unbind clears the fields and the listener, and calling it a second time is an
 * error.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class CoinDetailsFragment_ViewBinding implements Unbinder {
  private CoinDetailsFragment target;

  private View viewAllRight;

  @UiThread
  public CoinDetailsFragment_ViewBinding(final CoinDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view's type does not match RecyclerView.
    target.rlSubTitle = Utils.findRequiredViewAsType(source, R.id.rl_sub_title, "field 'rlSubTitle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_right, "field 'allRight' and method 'onViewClicked'");
    target.allRight = Utils.castView(view, R.id.all_right, "field 'allRight'", LinearLayout.class);
    // Kept so that unbind can detach the click listener later.
    viewAllRight = view;
    // A fast burst of clicks on all_right produces only one onViewClicked call.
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
    CoinDetailsFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubTitle = null;
    target.allRight = null;

    // The anonymous listener holds the fragment, so it is removed here to let the fragment be
    // released.
    viewAllRight.setOnClickListener(null);
    viewAllRight = null;
  }
}
