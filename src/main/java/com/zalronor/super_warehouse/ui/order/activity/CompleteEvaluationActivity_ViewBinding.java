/*
 * Binds CompleteEvaluationActivity's views. The constructor finds the required list and the
 * go-look view in the source view, keeps the go-look view, and gives it a debouncing listener that
 * forwards clicks to onViewClicked. unbind clears the field, the listener and the kept view, and a
 * second call throws.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class CompleteEvaluationActivity_ViewBinding implements Unbinder {
  private CompleteEvaluationActivity target;

  private View viewGoLook;

  @UiThread
  public CompleteEvaluationActivity_ViewBinding(CompleteEvaluationActivity target) {
    // Uses the window's decor view as the source, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteEvaluationActivity_ViewBinding(final CompleteEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of the wrong type; the message names the field being bound.
    target.rlEvaluation = Utils.findRequiredViewAsType(source, R.id.rl_evaluation, "field 'rlEvaluation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_look, "method 'onViewClicked'");
    viewGoLook = view;
    // The debouncing listener drops repeat clicks that arrive straight after a handled one.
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
    CompleteEvaluationActivity target = this.target;
    // target is nulled on the first call, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEvaluation = null;

    viewGoLook.setOnClickListener(null);
    viewGoLook = null;
  }
}
