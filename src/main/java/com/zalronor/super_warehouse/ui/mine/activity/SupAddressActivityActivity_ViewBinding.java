/*
 * Binds the confirm button of SupAddressActivityActivity from the layout and forwards its
 * debounced clicks to the activity's onViewClicked. unbind clears the field and the listener, and
 * throws if called a second time.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalronor.super_warehouse.R;

public class SupAddressActivityActivity_ViewBinding implements Unbinder {
    private SupAddressActivityActivity target;

    private View viewStbAdd;

    @UiThread
    public SupAddressActivityActivity_ViewBinding(SupAddressActivityActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupAddressActivityActivity_ViewBinding(final SupAddressActivityActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.stb_add, "field 'mStbAdd' and method 'onViewClicked'");
        target.mStbAdd = Utils.castView(view, R.id.stb_add, "field 'mStbAdd'", SuperButton.class);
        viewStbAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SupAddressActivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStbAdd = null;


        // Detaching the listener releases the activity it captures.
        viewStbAdd.setOnClickListener(null);
        viewStbAdd = null;
    }
}
