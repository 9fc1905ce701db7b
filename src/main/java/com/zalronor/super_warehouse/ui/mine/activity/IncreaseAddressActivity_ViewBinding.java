/*
 * Connects IncreaseAddressActivity to its layout: each annotated field is looked up by id and cast
 * to its type. The address label and the one-key and confirm buttons get click listeners that
 * forward to onViewClicked. The three clickable views are kept here so unbind can remove their
 * listeners; unbind also nulls every bound field on the activity and may run only once.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;

public class IncreaseAddressActivity_ViewBinding implements Unbinder {
  private IncreaseAddressActivity target;

  /**
   * Clickable views held only for unbind; of the three, only tvAddress is also stored on the
   * activity.
   */
  private View viewTvAddress;

  private View viewOneKeyFilling;

  private View viewSure;

  @UiThread
  public IncreaseAddressActivity_ViewBinding(IncreaseAddressActivity target) {
    // Without an explicit source the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncreaseAddressActivity_ViewBinding(final IncreaseAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // DebouncingOnClickListener ignores further clicks until the current frame has passed, on top
    // of the 500 check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'etConsigneeName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    target.etOneKeyFilling = Utils.findRequiredViewAsType(source, R.id.et_one_key_filling, "field 'etOneKeyFilling'", EditText.class);
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
    // Neither button has a field on the activity; only its listener is attached.
    viewOneKeyFilling = view = Utils.findRequiredView(source, R.id.stb_one_key_filling, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSure = view = Utils.findRequiredView(source, R.id.stb_sure, "method 'onViewClicked'");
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
    IncreaseAddressActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.etConsigneeName = null;
    target.etPhone = null;
    target.etDetailAddress = null;
    target.etPostalCode = null;
    target.etOneKeyFilling = null;
    target.sbDefault = null;

    // Listeners are detached so the views stop referring back to the activity.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewOneKeyFilling.setOnClickListener(null);
    viewOneKeyFilling = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
