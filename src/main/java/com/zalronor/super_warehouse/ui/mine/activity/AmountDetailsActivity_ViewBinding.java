/*
 * Binds AmountDetailsActivity's tab strip and view pager from its layout and clears both fields on
 * unbind. No click listeners are involved.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;

public class AmountDetailsActivity_ViewBinding implements Unbinder {
    private AmountDetailsActivity target;

    @UiThread
    public AmountDetailsActivity_ViewBinding(AmountDetailsActivity target) {
        // Looks up views in the activity's decor view, so any view in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmountDetailsActivity_ViewBinding(AmountDetailsActivity target, View source) {
        this.target = target;

        target.stbTablayout = Utils.findRequiredViewAsType(source, R.id.stb_tablayout, "field 'stbTablayout'", SlidingTabLayout.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmountDetailsActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stbTablayout = null;
        target.vpViewpager = null;
    }
}
