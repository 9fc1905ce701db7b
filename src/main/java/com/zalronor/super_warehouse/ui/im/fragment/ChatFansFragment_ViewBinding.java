/*
 * Binds the fragment's two view fields by looking up required views by id in the given root view
 * and casting them to their types. unbind clears both fields and the stored target, so the
 * fragment holds no view references once it is unbound.
 */
package com.zalronor.super_warehouse.ui.im.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;

public class ChatFansFragment_ViewBinding implements Unbinder {
    private ChatFansFragment target;

    @UiThread
    public ChatFansFragment_ViewBinding(ChatFansFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error.
        target.stbExclusiveFans = Utils.findRequiredViewAsType(source, R.id.stb_exclusive_fans, "field 'stbExclusiveFans'", SlidingTabLayout.class);
        target.vpExclusiveFans = Utils.findRequiredViewAsType(source, R.id.vp_exclusive_fans, "field 'vpExclusiveFans'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFansFragment target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stbExclusiveFans = null;
        target.vpExclusiveFans = null;
    }
}
