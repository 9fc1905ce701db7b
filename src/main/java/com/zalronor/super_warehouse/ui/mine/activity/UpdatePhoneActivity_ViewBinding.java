/*
 * Connects the annotated fields of UpdatePhoneActivity to views in its layout. Clicks on the code
 * area and the confirm button are routed into its onViewClicked, which tells them apart by view
 * id. The constructor looks up each view by id and casts it to the field's type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears every field and may run
 * only once.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    private UpdatePhoneActivity target;

    private View viewFlVerifCode;
    private View viewStbSureUpdate;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a removed view fails at
        // bind time rather than later as a null field.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fl_verif_code, "field 'flVerifCode' and method 'onViewClicked'");
        target.flVerifCode = Utils.castView(view, R.id.fl_verif_code, "field 'flVerifCode'", LinearLayout.class);
        viewFlVerifCode = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables it, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.tvVerifCode = Utils.findRequiredViewAsType(source, R.id.tv_verif_code, "field 'tvVerifCode'", TextView.class);
        target.cvVerifCode = Utils.findRequiredViewAsType(source, R.id.cv_verif_code, "field 'cvVerifCode'", CountdownView.class);
        view = Utils.findRequiredView(source, R.id.stb_sure_update, "field 'stbSureUpdate' and method 'onViewClicked'");
        target.stbSureUpdate = Utils.castView(view, R.id.stb_sure_update, "field 'stbSureUpdate'", SuperButton.class);
        viewStbSureUpdate = view;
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
        UpdatePhoneActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.flVerifCode = null;
        target.etVerificationCode = null;
        target.tvVerifCode = null;
        target.cvVerifCode = null;
        target.stbSureUpdate = null;

        viewFlVerifCode.setOnClickListener(null);
        viewFlVerifCode = null;
        viewStbSureUpdate.setOnClickListener(null);
        viewStbSureUpdate = null;
    }
}
