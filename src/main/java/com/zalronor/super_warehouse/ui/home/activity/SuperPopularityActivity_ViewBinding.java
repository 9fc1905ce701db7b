/*
 * Connects the back-to-top ImageView of a SuperPopularityActivity to its ivToTop field and sends
 * its clicks through ButterKnife's debouncing listener to onViewClicked. The view is also kept in
 * ivToTopView, so unbind can remove the listener after the activity field is cleared. unbind works
 * only once; a repeated call throws IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SuperPopularityActivity_ViewBinding implements Unbinder {
  private SuperPopularityActivity target;

  private View ivToTopView;

  /**
   * Binds against the window's decor view, so the content view must be set first.
   */
  @UiThread
  public SuperPopularityActivity_ViewBinding(SuperPopularityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperPopularityActivity_ViewBinding(final SuperPopularityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperPopularityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToTop = null;

    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
  }
}
