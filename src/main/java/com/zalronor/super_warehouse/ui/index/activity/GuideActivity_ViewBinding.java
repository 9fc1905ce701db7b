/*
 * Connects GuideActivity's banner and experience button fields to views from its layout, and
 * clears them again. The one-argument constructor uses the activity's window decor view as the
 * lookup root. unbind nulls both fields and throws IllegalStateException on a second call.
 */
package com.zalronor.super_warehouse.ui.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.banner.widget.BannerLayout;
import com.zalronor.super_warehouse.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing view, or one of another type, makes
    // findRequiredViewAsType throw instead of leaving the field null.
    target.blGuide = Utils.findRequiredViewAsType(source, R.id.bl_guide, "field 'blGuide'", BannerLayout.class);
    target.btnExperience = Utils.findRequiredViewAsType(source, R.id.btn_experience, "field 'btnExperience'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blGuide = null;
    target.btnExperience = null;
  }
}
