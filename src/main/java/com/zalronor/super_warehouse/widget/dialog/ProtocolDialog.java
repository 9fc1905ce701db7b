/*
 * Displays HTML content in a dialog scaled to 0.8 in both width and height, with one close button
 * that dismisses and then calls OnCloseListener. onCreateView inflates the layout with the stored
 * context and looks up the text view and the button. setUiBeforeShow renders the content through
 * HtmlUtils and wires the button. Unlike the other dialogs here, it sets an exit animation as well
 * as an enter animation.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.widget.dialog.animation.enter.EnterAnimation;
import com.obterel.compiler.widget.dialog.animation.exit.ExitAnimation;
import com.zalronor.super_warehouse.base.BaseDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.utils.HtmlUtils;

public class ProtocolDialog extends BaseDialog<ProtocolDialog> {
    private final String content;
    private final OnCloseListener listener;
    /**
     * setUiBeforeShow casts this context to Activity for HtmlUtils, so constructing the dialog
     * with a context that is not an Activity makes that cast throw ClassCastException.
     */
    private Context context;
    private TextView contentText;
    private SuperButton closeButton;
    private Html.ImageGetter imageGetter;

    public ProtocolDialog(Context context, String content, OnCloseListener listener) {
        super(context);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        // Height is scaled as well as width, which no other dialog here does.
        heightScale(0.8f);
        showAnim(new EnterAnimation());
        dismissAnim(new ExitAnimation());
        setCanceledOnTouchOutside(false);
        View root = View.inflate(context, R.layout.layout_rule_protocol_dialog, null);
        contentText = root.findViewById(R.id.tv_content);
        closeButton = root.findViewById(R.id.stb_close);
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DimenUtils.dpToPx(10)));
        return root;
    }

    @Override
    public void setUiBeforeShow() {
        HtmlUtils.setHtmlText((Activity) context, contentText, content);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // onClose is called after dismiss(), so the listener runs once this dialog has
                // been asked to close.
                listener.onClose();
            }
        });
    }

    public interface OnCloseListener{
        void onClose();
    }
}
