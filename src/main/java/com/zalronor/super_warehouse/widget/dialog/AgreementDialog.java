/*
 * Shows a modal dialog with HTML-formatted text and two buttons, and reports the user's choice
 * through AgreementListener. onCreateView inflates the layout, looks up the three views, and sets
 * the size, the enter animation and a rounded white background. setUiBeforeShow then fills the
 * text and wires the buttons, so it relies on those lookups having run first. Tapping outside does
 * not close the dialog. Each button closes the dialog before notifying the listener.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.widget.dialog.animation.BaseAnimation;
import com.obterel.compiler.widget.dialog.animation.enter.EnterAnimation;
import com.zalronor.super_warehouse.base.BaseDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.zalronor.super_warehouse.R;

public class AgreementDialog extends BaseDialog<AgreementDialog> {
    private final String content;
    private final AgreementListener listener;
    private TextView contentText;
    private SuperButton cancelButton;
    private SuperButton agreeButton;

    public AgreementDialog(Context context, String content, AgreementListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        showAnim(new EnterAnimation());
        dismissAnim((BaseAnimation) null);
        setCanceledOnTouchOutside(false);
        View root = View.inflate(mContext, R.layout.layout_protocol_dialog, null);
        contentText = root.findViewById(R.id.tv_content);
        cancelButton = root.findViewById(R.id.stb_cancle);
        agreeButton = root.findViewById(R.id.stb_agree);
        // The rounded white background goes on the inflated root, with a corner size of 10 dp
        // converted to pixels.
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DimenUtils.dpToPx(10)));
        return root;
    }

    @Override
    public void setUiBeforeShow() {
        // Html.fromHtml turns markup in content into styled text, so tags format the text rather
        // than appearing literally.
        contentText.setText(Html.fromHtml(content));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // dismiss() is called before onCancel, so the listener runs after this dialog has
                // been asked to close. The agree button follows the same order.
                listener.onCancel();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onAgree();
            }
        });
    }

    /**
     * One method fires per button click, and only after dismiss() has been called.
     */
    public interface AgreementListener {
        void onAgree();

        void onCancel();
    }
}
