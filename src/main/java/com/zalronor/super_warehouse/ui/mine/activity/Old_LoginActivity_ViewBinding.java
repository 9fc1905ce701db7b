/*
 * Connects Old_LoginActivity's fields and click handler to its layout: the constructor looks up
 * each required view under source and assigns it to the target, and every one of the five
 * clickable views gets a DebouncingOnClickListener that calls target.onViewClicked. Those
 * clickable views are also kept in fields here, so unbind can detach their listeners; two of them
 * have no field on the activity.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.zalronor.super_warehouse.R;

public class Old_LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already unbound.
   */
  private Old_LoginActivity target;

  /**
   * Each of these five fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131231105;

  private View view2131231186;

  private View view2131231184;

  private View view2131231279;

  private View view2131231221;

  @UiThread
  public Old_LoginActivity_ViewBinding(Old_LoginActivity target) {
    // Uses the window's decor view as the root, so the views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Old_LoginActivity_ViewBinding(final Old_LoginActivity target, View source) {
    this.target = target;

    View view;
    target.aflTitle = Utils.findRequiredViewAsType(source, R.id.afl_title, "field 'aflTitle'", FrameLayout.class);
    // The description string names the field and method so that a missing view produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_delete, "field 'ivNameDelete' and method 'onViewClicked'");
    target.ivNameDelete = Utils.castView(view, R.id.iv_name_delete, "field 'ivNameDelete'", ImageView.class);
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verif_code, "field 'etVerifCode'", EditText.class);
    target.tvVerifCode = Utils.findRequiredViewAsType(source, R.id.tv_verif_code, "field 'tvVerifCode'", TextView.class);
    target.cvVerifCode = Utils.findRequiredViewAsType(source, R.id.cv_verif_code, "field 'cvVerifCode'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.fl_verif_code, "field 'flVerifCode' and method 'onViewClicked'");
    target.flVerifCode = Utils.castView(view, R.id.fl_verif_code, "field 'flVerifCode'", LinearLayout.class);
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    // Only the listener is wired for this view and the next one; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_common_login, "method 'onViewClicked'");
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onViewClicked'");
    view2131231221 = view;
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
    Old_LoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so that the views are no longer reachable through
    // it.
    target.aflTitle = null;
    target.ivClose = null;
    target.etName = null;
    target.ivNameDelete = null;
    target.etVerifCode = null;
    target.tvVerifCode = null;
    target.cvVerifCode = null;
    target.flVerifCode = null;
    target.cbCheck = null;
    target.tvAgree = null;

    // Detaches each listener so the views stop holding a path back to the activity.
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
  }
}
