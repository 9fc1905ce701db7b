/*
 * Hooks the confirm and add buttons of UpdateReceiveAddressActivity to its onViewClicked, which
 * tells them apart by view id. The two views are kept only so unbind can remove their listeners;
 * no activity fields are assigned.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class UpdateReceiveAddressActivity_ViewBinding implements Unbinder {
    private UpdateReceiveAddressActivity target;

    private View viewStbAdd;
    private View viewStbSure;

    @UiThread
    public UpdateReceiveAddressActivity_ViewBinding(UpdateReceiveAddressActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateReceiveAddressActivity_ViewBinding(final UpdateReceiveAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.stb_sure, "method 'onViewClicked'");
        viewStbSure = view;
        // Debounced so a double tap on confirm reaches onViewClicked once per main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stb_add, "method 'onViewClicked'");
        viewStbAdd = view;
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
        UpdateReceiveAddressActivity target = this.target;
        // A second unbind throws rather than touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        viewStbSure.setOnClickListener(null);
        viewStbSure = null;
        viewStbAdd.setOnClickListener(null);
        viewStbAdd = null;
    }
}
