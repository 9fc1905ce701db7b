/*
 * Binds IdentityInformationActivity's only view field to the layout and clears it on unbind; the
 * one-argument constructor searches from the window's decor view.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class IdentityInformationActivity_ViewBinding implements Unbinder {
  private IdentityInformationActivity target;

  @UiThread
  public IdentityInformationActivity_ViewBinding(IdentityInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityInformationActivity_ViewBinding(IdentityInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.tvIdentityInformation = Utils.findRequiredViewAsType(source, R.id.tv_identity_information, "field 'tvIdentityInformation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityInformationActivity target = this.target;
    // This guard makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdentityInformation = null;
  }
}
