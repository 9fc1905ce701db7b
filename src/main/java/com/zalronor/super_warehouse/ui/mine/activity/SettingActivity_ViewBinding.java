/*
 * Connects the views of the settings screen layout to fields of SettingActivity and sends clicks
 * from seven views to the activity's one onViewClicked handler. The constructor finds each view by
 * id under a root view, stores typed views in the activity's fields, and keeps each clickable view
 * in a private field. unbind later uses those fields to remove the listeners and then clears every
 * reference. Build it only after the activity's layout is in place, and call unbind only once.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obterel.compiler.widget.CircleImageView;
import com.zalronor.super_warehouse.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that null to detect a second call.
     */
    private SettingActivity target;

    /**
     * Kept only so unbind can detach the listeners; none of these views is read anywhere else.
     */
    private View viewCancellationAccount;
    private View viewContactsName;
    private View viewContactsPhone;
    private View viewAddress;
    private View viewPaySecurity;
    private View viewExitAccount;
    private View viewHeadIcon;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the window's decor view, so every view in the window can be found, but
        // only once the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view has this id or it is not of the given class; the quoted text names the
        // field in that error message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvContactsName02 = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name_02, "field 'tvContactsName02'", TextView.class);
        target.tvContactsPhone02 = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone_02, "field 'tvContactsPhone02'", TextView.class);
        target.tvAddress02 = Utils.findRequiredViewAsType(source, R.id.tv_address_02, "field 'tvAddress02'", TextView.class);
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is a SuperButton.
        view = Utils.findRequiredView(source, R.id.sbtn_cancellation_account, "field 'sbtnCancellationAccount' and method 'onViewClicked'");
        target.sbtnCancellationAccount = Utils.castView(view, R.id.sbtn_cancellation_account, "field 'sbtnCancellationAccount'", SuperButton.class);
        viewCancellationAccount = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views get no activity field, only a listener. All seven listeners call
        // the same handler, which must tell them apart by v.getId().
        view = Utils.findRequiredView(source, R.id.arl_head_icon, "method 'onViewClicked'");
        viewHeadIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contacts_name, "method 'onViewClicked'");
        viewContactsName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contacts_phone, "method 'onViewClicked'");
        viewContactsPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_security, "method 'onViewClicked'");
        viewPaySecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbtn_exit_account, "method 'onViewClicked'");
        viewExitAccount = view;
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
        SettingActivity target = this.target;
        // A second unbind fails here instead of hitting the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvContactsName02 = null;
        target.tvContactsPhone02 = null;
        target.tvAddress02 = null;
        target.sbtnCancellationAccount = null;

        // Each listener is an anonymous class that holds the activity, so detaching it stops a
        // view from keeping the activity reachable after unbind.
        viewCancellationAccount.setOnClickListener(null);
        viewCancellationAccount = null;
        viewHeadIcon.setOnClickListener(null);
        viewHeadIcon = null;
        viewContactsName.setOnClickListener(null);
        viewContactsName = null;
        viewContactsPhone.setOnClickListener(null);
        viewContactsPhone = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewPaySecurity.setOnClickListener(null);
        viewPaySecurity = null;
        viewExitAccount.setOnClickListener(null);
        viewExitAccount = null;
    }
}
