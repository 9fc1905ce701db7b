/*
 * Shows a modal user agreement dialog with linked agreement text, a checkbox and a confirm button.
 * onCreateView inflates the layout and stores the three views in fields, and setUiBeforeShow then
 * wires the links, the button and the dismiss listener, so it depends on those fields having been
 * set first. The button closes the dialog only while the checkbox is ticked, and the dismiss
 * listener records the agreement when the dialog closes with it ticked.
 */
package com.zalronor.super_warehouse.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;
import com.obterel.compiler.widget.dialogkit.animation.enter.EnterAnimator;
import com.obterel.compiler.widget.dialog.base.BaseDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.MyWebViewActivity;
import com.zalronor.super_warehouse.utils.InputLimiter;

public class UserAgreementDialog extends BaseDialog<UserAgreementDialog> {

    private TextView agreementText;
    private SuperButton sureButton;
    private CheckBox checkBox;

    public UserAgreementDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforeShow() {
        // Each agreement link opens its URL and title in MyWebViewActivity.
        new InputLimiter().setAgreementLinks(context, agreementText, 14, 8,
                new InputLimiter.LinkClickListener() {
                    @Override
                    public void onLinkClick(String url, String title) {
                        MyWebViewActivity.newIntance(context, url, title, true, false);
                    }
                });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While unticked, a toast is shown and the dialog stays open.
                if (!checkBox.isChecked()) {
                    ToastUtils.show("请勾选用户协议");
                    return;
                }
                dismiss();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal and records agree as 1 only when the checkbox is ticked.
                if (checkBox.isChecked()) {
                    StatLogger.getInstance("AGREEMENT").put("agree", 1);
                }
            }
        });
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        showAnim(new EnterAnimator());
        // Casting null to BaseAnimator selects that overload of dismissAnim.
        dismissAnim((BaseAnimator) null);
        // Taps outside the dialog do not close it, so closing goes through the confirm button.
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_user_agreement, null);
        checkBox = inflate.findViewById(R.id.cb_check);
        agreementText = inflate.findViewById(R.id.tv_agree);
        sureButton = inflate.findViewById(R.id.stb_sure);
        // Gives the dialog a white background with corners rounded by 10dp.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DimenUtils.dp2px(10.0f)));
        return inflate;
    }

}
