/*
 * Binds the new password, repeated password and phone input fields of ForgetPwdActivity. It also
 * sends clicks on the stb_sure view to onViewClicked through a debouncing listener. unbind clears
 * the target, the three fields and the listener, and it can succeed only once.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept only so that unbind can detach the click listener, since the activity has no field for
   * this view.
   */
  private View stbSureView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPwd = null;
    target.etAgainNewPwd = null;
    target.etPhone = null;

    // Removes the listener that captures the activity, then drops the view.
    stbSureView.setOnClickListener(null);
    stbSureView = null;
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etAgainNewPwd = Utils.findRequiredViewAsType(source, R.id.et_again_new_pwd, "field 'etAgainNewPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Looked up as a plain View, since only the click listener is needed and no typed field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.stb_sure, "method 'onViewClicked'");
    stbSureView = view;
    // Repeated taps that come before the first tap is handled are ignored, so onViewClicked is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
