/*
 * Binds the address editing screen's views: text inputs, a default row with its switch, and three
 * clickable views that all report to one onViewClicked method. The constructor finds each view by
 * id in the given root, assigns the activity's fields and keeps private handles to the clickable
 * views. unbind nulls those fields, removes every listener and forgets the activity, and it throws
 * if called again. Because all three listeners call the same method, the activity must tell them
 * apart by the clicked view, for example by its id.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  private UpdateAddressActivity target;

  /**
   * These three handles exist so unbind can remove the listeners; the confirm and one-key-filling
   * views are not fields on the activity, so this is the only reference to them.
   */
  private View tvAddressView;

  private View stbSureView;

  private View stbOneKeyFillingView;

  @UiThread
  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    // Searching the decor view means setContentView must already have run; otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    // tv_address is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'etConsigneeName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    target.etOneKeyFilling = Utils.findRequiredViewAsType(source, R.id.et_one_key_filling, "field 'etOneKeyFilling'", EditText.class);
    target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
    // This view is looked up only for its listener, yet a missing id still throws because the
    // lookup is required.
    view = Utils.findRequiredView(source, R.id.stb_sure, "method 'onViewClicked'");
    stbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_one_key_filling, "method 'onViewClicked'");
    stbOneKeyFillingView = view;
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
    UpdateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.etConsigneeName = null;
    target.etPhone = null;
    target.etDetailAddress = null;
    target.etPostalCode = null;
    target.etOneKeyFilling = null;
    target.rlDefault = null;
    target.sbDefault = null;

    // Each listener captures the activity, so all three are cleared before their handles are
    // dropped.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    stbSureView.setOnClickListener(null);
    stbSureView = null;
    stbOneKeyFillingView.setOnClickListener(null);
    stbOneKeyFillingView = null;
  }
}
