/*
 * Connects GenerateQRCodeActivity to its layout as a ButterKnife Unbinder. The constructor fills
 * the five view fields the activity uses to lay out and capture the poster, and sends clicks on
 * sbtn_generate to onViewClicked. unbind nulls those fields and removes the listener, and it may
 * run only once per binding.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.loadingView.SpinView02;
import com.zalronor.super_warehouse.R;

public class GenerateQRCodeActivity_ViewBinding implements Unbinder {
  private GenerateQRCodeActivity target;

  private View generateView;

  @UiThread
  public GenerateQRCodeActivity_ViewBinding(GenerateQRCodeActivity target) {
    // The decor view is the root, so every id is looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateQRCodeActivity_ViewBinding(final GenerateQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has a
    // different type; the string names the field in that error.
    target.ivQrCodeBg = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_bg, "field 'ivQrCodeBg'", ImageView.class);
    target.ivSpinView = Utils.findRequiredViewAsType(source, R.id.iv_spinView, "field 'ivSpinView'", SpinView02.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvQrCodeType = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_type, "field 'tvQrCodeType'", TextView.class);
    target.rlImgContain = Utils.findRequiredViewAsType(source, R.id.rl_img_contain, "field 'rlImgContain'", RelativeLayout.class);
    // The save button is kept in generateView so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.sbtn_generate, "method 'onViewClicked'");
    generateView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot start two captures and
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateQRCodeActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCodeBg = null;
    target.ivSpinView = null;
    target.ivQrCode = null;
    target.tvQrCodeType = null;
    target.rlImgContain = null;

    generateView.setOnClickListener(null);
    generateView = null;
  }
}
