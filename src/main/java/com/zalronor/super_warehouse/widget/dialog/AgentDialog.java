/*
 * Shows a message in a dialog with a confirm button and a close icon. Confirm calls the listener
 * and then dismisses the dialog; the close icon only dismisses it. The constructor stores the
 * message and the listener before it calls initViews, because initViews reads both when it binds
 * the views.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseDialog;

public class AgentDialog extends BaseDialog {
    private String message;

    public AgentDialog(Context mContext, String message, ConfirmListener confirmListener) {
        super(mContext);
        this.message = message;
        this.confirmListener = confirmListener;
        // Runs after the fields are assigned; if it ran earlier, the message text would be null
        // and the confirm handler would capture no listener.
        initViews(mContext);
    }

    private ConfirmListener confirmListener;
    @Override
    public void initViews(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_agent_layout, null);
        setContentView(view);
        TextView dialogText = view.findViewById(R.id.dialog_text);
        SuperButton btnSure = view.findViewById(R.id.sbtn_sure);
        ImageView dialogClose = view.findViewById(R.id.dialog_close);
        dialogText.setText(message);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while the
                // callback executes.
                confirmListener.onConfirm();
                dismiss();
            }
        });

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called only from the confirm button; closing with the icon fires no callback.
     */
    public interface ConfirmListener{
        void onConfirm();
    }
}
