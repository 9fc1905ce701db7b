/*
 * Binds LoginVerifiedActivity's single WebView field to the view with id webview and clears it on
 * unbind. The lookup throws if that view is missing or is not a WebView, and a second unbind
 * throws as well.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class LoginVerifiedActivity_ViewBinding implements Unbinder {
  private LoginVerifiedActivity target;

  @UiThread
  public LoginVerifiedActivity_ViewBinding(LoginVerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifiedActivity_ViewBinding(LoginVerifiedActivity target, View source) {
    this.target = target;

    target.testWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'testWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testWebview = null;
  }
}
