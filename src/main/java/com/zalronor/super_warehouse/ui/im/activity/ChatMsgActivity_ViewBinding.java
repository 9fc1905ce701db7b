/*
 * Connects ChatMsgActivity's @BindView fields to views looked up by id under a root view, and
 * releases them again. unbind clears the activity reference first, so a second call throws
 * IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomViewPager;
import com.obterel.compiler.widget.costomBottomTab.CustomBottomTabLayout;
import com.zalronor.super_warehouse.R;

public class ChatMsgActivity_ViewBinding implements Unbinder {
    private ChatMsgActivity activity;

    @UiThread
    public ChatMsgActivity_ViewBinding(ChatMsgActivity activity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChatMsgActivity_ViewBinding(ChatMsgActivity activity, View view) {
        this.activity = activity;

        // Required lookups: the quoted field name is used in the error when the id is missing or
        // the view has the wrong type.
        activity.vpHome = Utils.findRequiredViewAsType(view, R.id.vp_home, "field 'vpHome'", CustomViewPager.class);
        activity.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
        activity.bottomTabLayout = Utils.findRequiredViewAsType(view, R.id.bottomTabLayout, "field 'bottomTabLayout'", CustomBottomTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMsgActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.activity = null;

            target.vpHome = null;
            target.viewLine = null;
            target.bottomTabLayout = null;
        }
    }
}
