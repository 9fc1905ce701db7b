/*
 * Binds AgentApplicationActivity's view fields from its layout and routes clicks on three views to
 * onViewClicked. Debouncing listeners are used, and unbind clears both the fields and the
 * listeners.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.widget.NoScrollWebView;

public class AgentApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private AgentApplicationActivity target;

  /**
   * The three click views are kept so that unbind can remove their listeners.
   */
  private View viewCountdownTime;

  private View viewWebview;

  private View viewMoney;

  @UiThread
  public AgentApplicationActivity_ViewBinding(AgentApplicationActivity target) {
    // Binds against the activity's decor view, so the whole window hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentApplicationActivity_ViewBinding(final AgentApplicationActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // This view is both a field and a click source, so it is looked up first and then cast, and
    // the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_countdown_time, "field 'llCountdownTime' and method 'onViewClicked'");
    target.llCountdownTime = Utils.castView(view, R.id.ll_countdown_time, "field 'llCountdownTime'", LinearLayout.class);
    viewCountdownTime = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.flVerifCode = Utils.findRequiredViewAsType(source, R.id.fl_verif_code, "field 'flVerifCode'", LinearLayout.class);
    target.tvVerifCode = Utils.findRequiredViewAsType(source, R.id.tv_verif_code, "field 'tvVerifCode'", TextView.class);
    target.cvVerifCode = Utils.findRequiredViewAsType(source, R.id.cv_verif_code, "field 'cvVerifCode'", CountdownView.class);
    target.ivBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBigImg'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.sbt_money, "field 'sbtMoney' and method 'onViewClicked'");
    target.sbtMoney = Utils.castView(view, R.id.sbt_money, "field 'sbtMoney'", SuperButton.class);
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_webview has no field on the activity; it is looked up only to attach the click that opens
    // the image preview.
    view = Utils.findRequiredView(source, R.id.fl_webview, "method 'onViewClicked'");
    viewWebview = view;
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
    AgentApplicationActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPhone = null;
    target.llCountdownTime = null;
    target.etVerificationCode = null;
    target.flVerifCode = null;
    target.tvVerifCode = null;
    target.cvVerifCode = null;
    target.ivBigImg = null;
    target.sbtMoney = null;

    // Listeners are detached so the views no longer reference the activity after unbinding.
    viewCountdownTime.setOnClickListener(null);
    viewCountdownTime = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewWebview.setOnClickListener(null);
    viewWebview = null;
  }
}
