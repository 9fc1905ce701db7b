/*
 * Connects FreeBackActivity's view fields and its submit click to the inflated layout. The
 * constructor looks up each required view by id, stores it in the activity's matching field, and
 * wires the submit button to onViewClicked. unbind reverses this and may be called only once.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.autoFlowLayout.AutoFlowLayout;
import com.zalronor.super_warehouse.R;

public class FreeBackActivity_ViewBinding implements Unbinder {
  private FreeBackActivity target;

  private View submissionView;

  @UiThread
  public FreeBackActivity_ViewBinding(FreeBackActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeBackActivity_ViewBinding(final FreeBackActivity target, View source) {
    this.target = target;

    View view;
    target.aflQuestionType = Utils.findRequiredViewAsType(source, R.id.afl_question_type, "field 'aflQuestionType'", AutoFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The submit view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.stb_submission, "method 'onViewClicked'");
    submissionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeBackActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aflQuestionType = null;
    target.etContent = null;
    target.rvImglist = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvNum = null;

    // Clearing the listener stops a later click from reaching the unbound activity.
    submissionView.setOnClickListener(null);
    submissionView = null;
  }
}
