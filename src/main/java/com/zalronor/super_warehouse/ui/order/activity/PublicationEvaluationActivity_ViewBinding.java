/*
 * Wires the submit button to PublicationEvaluationActivity.onViewClicked. The constructor looks
 * the button up in the given root (the window's decor view by default) and attaches a listener
 * that ignores rapid repeat taps. unbind() drops the listener and the target; calling it a second
 * time throws IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class PublicationEvaluationActivity_ViewBinding implements Unbinder {
  private PublicationEvaluationActivity target;

  private View immediatePurchaseView;

  @UiThread
  public PublicationEvaluationActivity_ViewBinding(PublicationEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicationEvaluationActivity_ViewBinding(final PublicationEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.stb_immediate_purchase, "method 'onViewClicked'");
    immediatePurchaseView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    immediatePurchaseView.setOnClickListener(null);
    immediatePurchaseView = null;
  }
}
