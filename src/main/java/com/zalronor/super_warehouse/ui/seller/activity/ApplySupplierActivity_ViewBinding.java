/*
 * Binds the views of ApplySupplierActivity's layout into the activity's fields and sends taps on
 * fifteen of them to the activity's single onViewClicked(View) handler. The constructor looks up
 * each id under a root view, casts it to the field's declared type and stores it on the activity.
 * For each clickable view it also keeps its own reference, so unbind can later remove exactly
 * those listeners. unbind undoes both steps once: it nulls every bound field on the activity,
 * clears each stored view's listener and drops the reference. Binding needs the layout to be
 * inflated, because each lookup fails when its id is absent.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.zalronor.super_warehouse.R;

public class ApplySupplierActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ApplySupplierActivity target;

  /**
   * These fields hold only the views that received a click listener. Views bound without a click
   * handler are not stored here, because unbind has nothing to detach from them.
   */
  private View addFacePhotoView;
  private View ivAddFacePhotoView;
  private View addNationalEmblemPhotoView;
  private View ivAddNationalEmblemPhotoView;
  private View addHoldPhotoView;
  private View ivAddHoldPhotoView;
  private View addBusinessLicenseView;
  private View ivAddBusinessLicenseView;
  private View addFoodCirculationLicenseView;
  private View flAddFoodCirculationLicenseView;
  private View verifCodeView;
  private View  immediatePurchaseView;
  private View photoOpenCloseView;
  private View businessLicenseOpenCloseView;
  private View foodCirculationLicenseOpenCloseView;

  @UiThread
  public ApplySupplierActivity_ViewBinding(ApplySupplierActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content hierarchy. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySupplierActivity_ViewBinding(final ApplySupplierActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The same instance is cast into the activity
    // field, remembered in the binder field and given the listener, so all three always refer to
    // one object.
    View view;
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason01 = Utils.findRequiredViewAsType(source, R.id.tv_reason01, "field 'tvReason01'", TextView.class);
    target.tvReason02 = Utils.findRequiredViewAsType(source, R.id.tv_reason02, "field 'tvReason02'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etShopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'etShopname'", EditText.class);
    target.etIdNumber01 = Utils.findRequiredViewAsType(source, R.id.et_id_number_01, "field 'etIdNumber01'", EditText.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.ivOpenCloseBg = Utils.findRequiredViewAsType(source, R.id.iv_open_close_bg, "field 'ivOpenCloseBg'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_add_face_photo, "field 'llAddFacePhoto' and method 'onViewClicked'");
    target.llAddFacePhoto = Utils.castView(view, R.id.ll_add_face_photo, "field 'llAddFacePhoto'", FrameLayout.class);
    addFacePhotoView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap yields one onViewClicked call. The clicked view is passed through, and the
    // activity tells the sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_face_photo, "field 'ivAddFacePhoto' and method 'onViewClicked'");
    // The face-photo frame and the image inside it are both clickable and call the same handler,
    // so onViewClicked has to handle both ids.
    target.ivAddFacePhoto = Utils.castView(view, R.id.iv_add_face_photo, "field 'ivAddFacePhoto'", RadiusImageView.class);
    ivAddFacePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_national_emblem_photo, "field 'llAddNationalEmblemPhoto' and method 'onViewClicked'");
    target.llAddNationalEmblemPhoto = Utils.castView(view, R.id.ll_add_national_emblem_photo, "field 'llAddNationalEmblemPhoto'", FrameLayout.class);
    addNationalEmblemPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_national_emblem_photo, "field 'ivAddNationalEmblemPhoto' and method 'onViewClicked'");
    target.ivAddNationalEmblemPhoto = Utils.castView(view, R.id.iv_add_national_emblem_photo, "field 'ivAddNationalEmblemPhoto'", RadiusImageView.class);
    ivAddNationalEmblemPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_hold_photo, "field 'llAddHoldPhoto' and method 'onViewClicked'");
    target.llAddHoldPhoto = Utils.castView(view, R.id.ll_add_hold_photo, "field 'llAddHoldPhoto'", FrameLayout.class);
    addHoldPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_hold_photo, "field 'ivAddHoldPhoto' and method 'onViewClicked'");
    target.ivAddHoldPhoto = Utils.castView(view, R.id.iv_add_hold_photo, "field 'ivAddHoldPhoto'", RadiusImageView.class);
    ivAddHoldPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one get no listener and no binder field.
    target.llBusinessLicensePhoto = Utils.findRequiredViewAsType(source, R.id.ll_business_license_photo, "field 'llBusinessLicensePhoto'", LinearLayout.class);
    target.ivOpenCloseBg02 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_bg02, "field 'ivOpenCloseBg02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_business_license, "field 'llAddBusinessLicense' and method 'onViewClicked'");
    target.llAddBusinessLicense = Utils.castView(view, R.id.ll_add_business_license, "field 'llAddBusinessLicense'", FrameLayout.class);
    addBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_add_business_license is bound without a listener, while fl_add_food_circulation_license
    // below gets one. The two license sections differ in which of their views respond to taps.
    target.flAddBusinessLicense = Utils.findRequiredViewAsType(source, R.id.fl_add_business_license, "field 'flAddBusinessLicense'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_business_license, "field 'ivAddBusinessLicense' and method 'onViewClicked'");
    target.ivAddBusinessLicense = Utils.castView(view, R.id.iv_add_business_license, "field 'ivAddBusinessLicense'", ImageView.class);
    ivAddBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFoodCirculationLicensePhoto = Utils.findRequiredViewAsType(source, R.id.ll_food_circulation_license_photo, "field 'llFoodCirculationLicensePhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_food_circulation_license, "field 'llAddFoodCirculationLicense' and method 'onViewClicked'");
    target.llAddFoodCirculationLicense = Utils.castView(view, R.id.ll_add_food_circulation_license, "field 'llAddFoodCirculationLicense'", FrameLayout.class);
    addFoodCirculationLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_food_circulation_license, "field 'flAddFoodCirculationLicense' and method 'onViewClicked'");
    target.flAddFoodCirculationLicense = Utils.castView(view, R.id.fl_add_food_circulation_license, "field 'flAddFoodCirculationLicense'", FrameLayout.class);
    flAddFoodCirculationLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This image is bound as a field only; it has no listener, unlike its business-license
    // counterpart above.
    target.ivAddFoodCirculationLicense = Utils.findRequiredViewAsType(source, R.id.iv_add_food_circulation_license, "field 'ivAddFoodCirculationLicense'", ImageView.class);
    target.ivOpenCloseBg03 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_bg03, "field 'ivOpenCloseBg03'", ImageView.class);
    target.tvOpenCloseBg03 = Utils.findRequiredViewAsType(source, R.id.tv_open_close_bg03, "field 'tvOpenCloseBg03'", TextView.class);
    // Bound with findRequiredView and no cast, because the field is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flVerifCode = Utils.findRequiredViewAsType(source, R.id.fl_verif_code, "field 'flVerifCode'", LinearLayout.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verif_code, "field 'tvVerifCode' and method 'onViewClicked'");
    target.tvVerifCode = Utils.castView(view, R.id.tv_verif_code, "field 'tvVerifCode'", TextView.class);
    verifCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The countdown view is bound as a field only; it has no click handler here.
    target.cvVerifCode = Utils.findRequiredViewAsType(source, R.id.cv_verif_code, "field 'cvVerifCode'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.stb_immediate_purchase, "field 'stbImmediatePurchase' and method 'onViewClicked'");
    target.stbImmediatePurchase = Utils.castView(view, R.id.stb_immediate_purchase, "field 'stbImmediatePurchase'", SuperButton.class);
    immediatePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenCloseBg = Utils.findRequiredViewAsType(source, R.id.tv_open_close_bg, "field 'tvOpenCloseBg'", TextView.class);
    target.tvOpenCloseBg02 = Utils.findRequiredViewAsType(source, R.id.tv_open_close_bg02, "field 'tvOpenCloseBg02'", TextView.class);
    // The three open/close rows are bound for clicks only. The activity has no field for them, so
    // the description mentions just the method, and the binder field is the only reference unbind
    // uses.
    view = Utils.findRequiredView(source, R.id.rl_photo_open_close, "method 'onViewClicked'");
    photoOpenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business_license_open_close, "method 'onViewClicked'");
    businessLicenseOpenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_food_circulation_license_open_close, "method 'onViewClicked'");
    foodCirculationLicenseOpenCloseView = view;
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
    ApplySupplierActivity target = this.target;
    // Reading target into a local and clearing the field first means any later unbind sees null
    // and throws, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, and any code that reads them
    // after unbind gets a NullPointerException.
    target.llStatus = null;
    target.tvStatus = null;
    target.tvReason01 = null;
    target.tvReason02 = null;
    target.etName = null;
    target.etPhone = null;
    target.etShopname = null;
    target.etIdNumber01 = null;
    target.rlPhoto = null;
    target.ivOpenCloseBg = null;
    target.llAddFacePhoto = null;
    target.ivAddFacePhoto = null;
    target.llAddNationalEmblemPhoto = null;
    target.ivAddNationalEmblemPhoto = null;
    target.llAddHoldPhoto = null;
    target.ivAddHoldPhoto = null;
    target.llBusinessLicensePhoto = null;
    target.ivOpenCloseBg02 = null;
    target.llAddBusinessLicense = null;
    target.flAddBusinessLicense = null;
    target.ivAddBusinessLicense = null;
    target.llFoodCirculationLicensePhoto = null;
    target.llAddFoodCirculationLicense = null;
    target.flAddFoodCirculationLicense = null;
    target.ivAddFoodCirculationLicense = null;
    target.ivOpenCloseBg03 = null;
    target.tvOpenCloseBg03 = null;
    target.viewLine = null;
    target.flVerifCode = null;
    target.etVerificationCode = null;
    target.tvVerifCode = null;
    target.cvVerifCode = null;
    target.stbImmediatePurchase = null;
    target.tvOpenCloseBg = null;
    target.tvOpenCloseBg02 = null;

    // Each anonymous listener captures the final target parameter. Clearing the listeners stops
    // the views from keeping the activity reachable, and nulling the fields stops the binder from
    // keeping the views.
    addFacePhotoView.setOnClickListener(null);
    addFacePhotoView = null;
    ivAddFacePhotoView.setOnClickListener(null);
    ivAddFacePhotoView = null;
    addNationalEmblemPhotoView.setOnClickListener(null);
    addNationalEmblemPhotoView = null;
    ivAddNationalEmblemPhotoView.setOnClickListener(null);
    ivAddNationalEmblemPhotoView = null;
    addHoldPhotoView.setOnClickListener(null);
    addHoldPhotoView = null;
    ivAddHoldPhotoView.setOnClickListener(null);
    ivAddHoldPhotoView = null;
    addBusinessLicenseView.setOnClickListener(null);
    addBusinessLicenseView = null;
    ivAddBusinessLicenseView.setOnClickListener(null);
    ivAddBusinessLicenseView = null;
    addFoodCirculationLicenseView.setOnClickListener(null);
    addFoodCirculationLicenseView = null;
    flAddFoodCirculationLicenseView.setOnClickListener(null);
    flAddFoodCirculationLicenseView = null;
    verifCodeView.setOnClickListener(null);
    verifCodeView = null;
    immediatePurchaseView.setOnClickListener(null);
    immediatePurchaseView = null;
    photoOpenCloseView.setOnClickListener(null);
    photoOpenCloseView = null;
    businessLicenseOpenCloseView.setOnClickListener(null);
    businessLicenseOpenCloseView = null;
    foodCirculationLicenseOpenCloseView.setOnClickListener(null);
    foodCirculationLicenseOpenCloseView = null;
  }
}
