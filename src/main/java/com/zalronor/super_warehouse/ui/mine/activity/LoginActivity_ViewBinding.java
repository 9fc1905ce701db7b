/*
 * Connects LoginActivity to its layout. Four views are stored on the activity, and three clickable
 * views route taps to onViewClicked. The clickable views are also kept in private fields, because
 * the activity does not hold all of them and unbind needs them to remove the listeners after
 * clearing the activity's fields.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the two fields below serve the same
   * purpose.
   */
  private View ivCloseView;

  private View commonLoginView;

  private View phoneLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.aflTitle = Utils.findRequiredViewAsType(source, R.id.afl_title, "field 'aflTitle'", FrameLayout.class);
    // iv_close is both a field and a click source, so it is found once as a plain View and then
    // type-checked with castView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled,
    // before onViewClicked's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    // iv_common_login and ll_phone_login exist only as click sources, but a missing id still
    // throws here.
    view = Utils.findRequiredView(source, R.id.iv_common_login, "method 'onViewClicked'");
    commonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_login, "method 'onViewClicked'");
    phoneLoginView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aflTitle = null;
    target.ivClose = null;
    target.cbCheck = null;
    target.tvAgree = null;

    // Listeners are removed so the views no longer reference the activity after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    commonLoginView.setOnClickListener(null);
    commonLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
