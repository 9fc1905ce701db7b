/*
 * Finds the reset-password screen's label, password input and custom keyboard in a view tree and
 * assigns them to the activity's fields, then nulls them again on unbind. No listeners are
 * attached, so unbinding only clears fields, and a second unbind throws IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomSafeKeyboard;
import com.obterel.compiler.widget.MNPasswordEditText;
import com.zalronor.super_warehouse.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The one-argument form binds to the window's decor view, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.tvInputPwdTag = Utils.findRequiredViewAsType(source, R.id.tv_input_pwd_tag, "field 'tvInputPwdTag'", TextView.class);
    target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwd_inputview, "field 'pwdInputview'", MNPasswordEditText.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", CustomSafeKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInputPwdTag = null;
    target.pwdInputview = null;
    target.viewKeyboard = null;
  }
}
