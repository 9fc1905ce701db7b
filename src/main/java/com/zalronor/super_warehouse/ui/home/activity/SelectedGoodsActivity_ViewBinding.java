/*
 * Links the activity's back-to-top view to its ivToTop field and sends taps on it to onViewClicked
 * through a debouncing listener. The constructor does the binding; unbind reverses it and removes
 * the listener so the view no longer refers to the activity.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SelectedGoodsActivity_ViewBinding implements Unbinder {
    private SelectedGoodsActivity target;
    private View ivToTopView;

    @UiThread
    public SelectedGoodsActivity_ViewBinding(SelectedGoodsActivity target) {
        // Uses the window's decor view as the root when looking up the view id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedGoodsActivity_ViewBinding(final SelectedGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field and method, if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        // Kept so unbind can remove the listener after the activity field is cleared.
        ivToTopView = view;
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
        SelectedGoodsActivity target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivToTop = null;

        ivToTopView.setOnClickListener(null);
        ivToTopView = null;
    }
}
