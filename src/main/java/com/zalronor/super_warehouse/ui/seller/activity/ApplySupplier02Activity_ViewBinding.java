/*
 * Binds the views of the second supplier application screen into fields of ApplySupplier02Activity
 * and wires their clicks, then undoes both on request. The constructor looks each view up by
 * resource id under a source view, stores it in the activity and, for clickable views, keeps a
 * private reference and attaches a debouncing listener that forwards to the activity's single
 * onViewClicked(View) method. unbind() reverses that work: it nulls every activity field, detaches
 * every listener and drops the private references. The binding must be created after the layout is
 * set, and unbind() may run only once per instance.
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

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind()
 * when its views go away, for example when the activity is destroyed.
 */
public class ApplySupplier02Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() reads it to tell whether the bindings
     * were already cleared.
     */
    private ApplySupplier02Activity target;

    /**
     * Each of the fifteen view fields holds a view that got a click listener, so unbind() can
     * remove that listener even after the matching activity field has been nulled.
     */
    private View viewLlAddFacePhoto;
    private View viewIvAddFacePhoto;
    private View viewLlAddNationalEmblemPhoto;
    private View viewIvAddNationalEmblemPhoto;
    private View viewLlAddHoldPhoto;
    private View viewIvAddHoldPhoto;
    private View viewLlAddBusinessLicense;
    private View viewIvAddBusinessLicense;
    private View viewLlAddFoodCirculationLicense;
    private View viewFlAddFoodCirculationLicense;
    private View viewTvVerifCode;
    private View viewStbImmediatePurchase;
    /**
     * These three rows are bound only for clicks and have no field on the activity, so these
     * references are the only way unbind() can reach them.
     */
    private View viewRlPhotoOpenClose;
    private View viewRlBusinessLicenseOpenClose;
    private View viewRlFoodCirculationLicenseOpenClose;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run or
     * every required lookup below fails.
     */
    @UiThread
    public ApplySupplier02Activity_ViewBinding(ApplySupplier02Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit source view so the same bindings can be applied to any view tree that
     * contains these ids, not only the activity window.
     */
    @UiThread
    public ApplySupplier02Activity_ViewBinding(final ApplySupplier02Activity target, View source) {
        this.target = target;

        // Reused for each clickable view, which needs both a field assignment and a listener from
        // a single lookup.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class, and the quoted text names the field in that message. So a layout
        // change that drops any of these ids crashes the screen at bind time, not later.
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
        // Views that are both fields and click targets are found once with findRequiredView, whose
        // message mentions the field and the method, and castView then checks the type separately;
        // the lookup and the cast report different text on failure.
        view = Utils.findRequiredView(source, R.id.ll_add_face_photo, "field 'llAddFacePhoto' and method 'onViewClicked'");
        target.llAddFacePhoto = Utils.castView(view, R.id.ll_add_face_photo, "field 'llAddFacePhoto'", FrameLayout.class);
        viewLlAddFacePhoto = view;
        // Every listener calls the same onViewClicked, so the activity must branch on v.getId() to
        // tell the face photo, emblem photo, licence, code and submit clicks apart. The debouncing
        // base class drops a click that follows another before the next frame, so a fast double
        // tap opens at most one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_face_photo, "field 'ivAddFacePhoto' and method 'onViewClicked'");
        // Typed as RadiusImageView rather than ImageView, so the layout must declare that exact
        // class for this id or castView fails.
        target.ivAddFacePhoto = Utils.castView(view, R.id.iv_add_face_photo, "field 'ivAddFacePhoto'", RadiusImageView.class);
        viewIvAddFacePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_national_emblem_photo, "field 'llAddNationalEmblemPhoto' and method 'onViewClicked'");
        target.llAddNationalEmblemPhoto = Utils.castView(view, R.id.ll_add_national_emblem_photo, "field 'llAddNationalEmblemPhoto'", FrameLayout.class);
        viewLlAddNationalEmblemPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_national_emblem_photo, "field 'ivAddNationalEmblemPhoto' and method 'onViewClicked'");
        target.ivAddNationalEmblemPhoto = Utils.castView(view, R.id.iv_add_national_emblem_photo, "field 'ivAddNationalEmblemPhoto'", RadiusImageView.class);
        viewIvAddNationalEmblemPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_hold_photo, "field 'llAddHoldPhoto' and method 'onViewClicked'");
        target.llAddHoldPhoto = Utils.castView(view, R.id.ll_add_hold_photo, "field 'llAddHoldPhoto'", FrameLayout.class);
        viewLlAddHoldPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_hold_photo, "field 'ivAddHoldPhoto' and method 'onViewClicked'");
        target.ivAddHoldPhoto = Utils.castView(view, R.id.iv_add_hold_photo, "field 'ivAddHoldPhoto'", RadiusImageView.class);
        viewIvAddHoldPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, so taps on this container reach onViewClicked only through the
        // clickable children bound around it.
        target.llBusinessLicensePhoto = Utils.findRequiredViewAsType(source, R.id.ll_business_license_photo, "field 'llBusinessLicensePhoto'", LinearLayout.class);
        target.ivOpenCloseBg02 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_bg02, "field 'ivOpenCloseBg02'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_business_license, "field 'llAddBusinessLicense' and method 'onViewClicked'");
        target.llAddBusinessLicense = Utils.castView(view, R.id.ll_add_business_license, "field 'llAddBusinessLicense'", FrameLayout.class);
        viewLlAddBusinessLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This business licence frame gets a field but no listener, while the business licence
        // image inside the same section does; a tap on the frame itself is not passed to
        // onViewClicked.
        target.flAddBusinessLicense = Utils.findRequiredViewAsType(source, R.id.fl_add_business_license, "field 'flAddBusinessLicense'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_business_license, "field 'ivAddBusinessLicense' and method 'onViewClicked'");
        target.ivAddBusinessLicense = Utils.castView(view, R.id.iv_add_business_license, "field 'ivAddBusinessLicense'", ImageView.class);
        viewIvAddBusinessLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llFoodCirculationLicensePhoto = Utils.findRequiredViewAsType(source, R.id.ll_food_circulation_license_photo, "field 'llFoodCirculationLicensePhoto'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add_food_circulation_license, "field 'llAddFoodCirculationLicense' and method 'onViewClicked'");
        target.llAddFoodCirculationLicense = Utils.castView(view, R.id.ll_add_food_circulation_license, "field 'llAddFoodCirculationLicense'", FrameLayout.class);
        viewLlAddFoodCirculationLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The food circulation licence frame, unlike the business licence frame above, is
        // clickable and forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.fl_add_food_circulation_license, "field 'flAddFoodCirculationLicense' and method 'onViewClicked'");
        target.flAddFoodCirculationLicense = Utils.castView(view, R.id.fl_add_food_circulation_license, "field 'flAddFoodCirculationLicense'", FrameLayout.class);
        viewFlAddFoodCirculationLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The food circulation licence image, unlike the business licence image, has no listener
        // of its own, so taps on it are handled only if they fall through to the clickable frame
        // around it.
        target.ivAddFoodCirculationLicense = Utils.findRequiredViewAsType(source, R.id.iv_add_food_circulation_license, "field 'ivAddFoodCirculationLicense'", ImageView.class);
        target.ivOpenCloseBg03 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_bg03, "field 'ivOpenCloseBg03'", ImageView.class);
        target.tvOpenCloseBg03 = Utils.findRequiredViewAsType(source, R.id.tv_open_close_bg03, "field 'tvOpenCloseBg03'", TextView.class);
        // Kept as a plain View with no cast, so any view type may sit under this id.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
        // The declared type is LinearLayout despite the fl prefix; the layout must use a
        // LinearLayout here or the bind throws.
        target.flVerifCode = Utils.findRequiredViewAsType(source, R.id.fl_verif_code, "field 'flVerifCode'", LinearLayout.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        // The text view that requests a verification code is clickable; the countdown view bound
        // after it has no listener.
        view = Utils.findRequiredView(source, R.id.tv_verif_code, "field 'tvVerifCode' and method 'onViewClicked'");
        target.tvVerifCode = Utils.castView(view, R.id.tv_verif_code, "field 'tvVerifCode'", TextView.class);
        viewTvVerifCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with no listener, so the activity drives this countdown entirely from its own
        // code.
        target.cvVerifCode = Utils.findRequiredViewAsType(source, R.id.cv_verif_code, "field 'cvVerifCode'", CountdownView.class);
        // The submit button uses SuperButton, so its id must be declared with that class in the
        // layout.
        view = Utils.findRequiredView(source, R.id.stb_immediate_purchase, "field 'stbImmediatePurchase' and method 'onViewClicked'");
        target.stbImmediatePurchase = Utils.castView(view, R.id.stb_immediate_purchase, "field 'stbImmediatePurchase'", SuperButton.class);
        viewStbImmediatePurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOpenCloseBg = Utils.findRequiredViewAsType(source, R.id.tv_open_close_bg, "field 'tvOpenCloseBg'", TextView.class);
        target.tvOpenCloseBg02 = Utils.findRequiredViewAsType(source, R.id.tv_open_close_bg02, "field 'tvOpenCloseBg02'", TextView.class);
        // Only a method is bound here, so the description names just onViewClicked and there is no
        // cast; the activity tells these three section toggles apart by id.
        view = Utils.findRequiredView(source, R.id.rl_photo_open_close, "method 'onViewClicked'");
        viewRlPhotoOpenClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_business_license_open_close, "method 'onViewClicked'");
        viewRlBusinessLicenseOpenClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_food_circulation_license_open_close, "method 'onViewClicked'");
        viewRlFoodCirculationLicenseOpenClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Marked CallSuper so any override must still run this body, or the views and listeners below
     * stay attached to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApplySupplier02Activity target = this.target;
        // A second call finds target null and throws, which stops a double unbind from silently
        // working on a half-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the instance counts as unbound even if a later
        // step throws.
        this.target = null;

        // Nulling the fields lets the view tree be collected while the activity may live on; any
        // later read of these fields in the activity yields null, so code running after unbind
        // must check them.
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
        target.rlVerificationCode = null;
        target.flVerifCode = null;
        target.etVerificationCode = null;
        target.tvVerifCode = null;
        target.cvVerifCode = null;
        target.stbImmediatePurchase = null;
        target.tvOpenCloseBg = null;
        target.tvOpenCloseBg02 = null;

        // Each anonymous listener holds the final target, so removing it breaks the reference from
        // the views back to the activity. Every stored view is non-null here because the
        // constructor either assigned it or threw.
        viewLlAddFacePhoto.setOnClickListener(null);
        viewLlAddFacePhoto = null;
        viewIvAddFacePhoto.setOnClickListener(null);
        viewIvAddFacePhoto = null;
        viewLlAddNationalEmblemPhoto.setOnClickListener(null);
        viewLlAddNationalEmblemPhoto = null;
        viewIvAddNationalEmblemPhoto.setOnClickListener(null);
        viewIvAddNationalEmblemPhoto = null;
        viewLlAddHoldPhoto.setOnClickListener(null);
        viewLlAddHoldPhoto = null;
        viewIvAddHoldPhoto.setOnClickListener(null);
        viewIvAddHoldPhoto = null;
        viewLlAddBusinessLicense.setOnClickListener(null);
        viewLlAddBusinessLicense = null;
        viewIvAddBusinessLicense.setOnClickListener(null);
        viewIvAddBusinessLicense = null;
        viewLlAddFoodCirculationLicense.setOnClickListener(null);
        viewLlAddFoodCirculationLicense = null;
        viewFlAddFoodCirculationLicense.setOnClickListener(null);
        viewFlAddFoodCirculationLicense = null;
        viewTvVerifCode.setOnClickListener(null);
        viewTvVerifCode = null;
        viewStbImmediatePurchase.setOnClickListener(null);
        viewStbImmediatePurchase = null;
        viewRlPhotoOpenClose.setOnClickListener(null);
        viewRlPhotoOpenClose = null;
        viewRlBusinessLicenseOpenClose.setOnClickListener(null);
        viewRlBusinessLicenseOpenClose = null;
        // The last of the fifteen listeners; after this the binding holds no views and no activity
        // and cannot be used again.
        viewRlFoodCirculationLicenseOpenClose.setOnClickListener(null);
        viewRlFoodCirculationLicenseOpenClose = null;
    }
}
