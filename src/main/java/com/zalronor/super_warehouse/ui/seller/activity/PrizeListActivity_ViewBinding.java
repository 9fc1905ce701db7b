/*
 * Connects the prize list's add button to the activity: the constructor finds it under the given
 * root, or the window's decor view, and forwards its clicks through a debouncing listener to
 * onViewClicked. unbind detaches that listener and drops the references, and throws if called
 * again once the bindings are cleared.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class PrizeListActivity_ViewBinding implements Unbinder {
  private PrizeListActivity target;

  private View viewSbtnAdd;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeListActivity_ViewBinding(final PrizeListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup; the description string is what Utils reports if the view is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.sbtn_add, "method 'onViewClicked'");
    viewSbtnAdd = view;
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
    PrizeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSbtnAdd.setOnClickListener(null);
    viewSbtnAdd = null;
  }
}
