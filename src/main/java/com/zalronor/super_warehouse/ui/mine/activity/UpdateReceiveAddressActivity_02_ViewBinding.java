/*
 * Hooks the add button of UpdateReceiveAddressActivity_02 to its onViewClicked and undoes that in
 * unbind. No fields are assigned, since the activity declares no bound views. The button view is
 * kept only so unbind can remove its listener.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class UpdateReceiveAddressActivity_02_ViewBinding implements Unbinder {
    private UpdateReceiveAddressActivity_02 target;

    private View viewStbAdd;

    @UiThread
    public UpdateReceiveAddressActivity_02_ViewBinding(UpdateReceiveAddressActivity_02 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateReceiveAddressActivity_02_ViewBinding(final UpdateReceiveAddressActivity_02 target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no stb_add view, so a missing button fails at bind time.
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
        UpdateReceiveAddressActivity_02 target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        viewStbAdd.setOnClickListener(null);
        viewStbAdd = null;
    }
}
