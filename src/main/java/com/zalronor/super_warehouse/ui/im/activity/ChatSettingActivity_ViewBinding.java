/*
 * Binds the two SwitchButton views of ChatSettingActivity's layout into its fields and nulls them
 * on unbind. Both lookups are required, so a missing id or a view of another class throws while
 * binding. unbind works once, and a later call throws IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;

public class ChatSettingActivity_ViewBinding implements Unbinder {
    private ChatSettingActivity target;

    @UiThread
    public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
        // Binds from the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
        this.target = target;

        target.sbMessageFree = Utils.findRequiredViewAsType(source, R.id.sb_message_free, "field 'sbMessageFree'", SwitchButton.class);
        target.sbListTop = Utils.findRequiredViewAsType(source, R.id.sb_list_top, "field 'sbListTop'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbMessageFree = null;
        target.sbListTop = null;
    }
}
