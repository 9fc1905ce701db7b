/*
 * DialogWrapper whose header cancel and confirm views each notify the listener and then dismiss
 * the dialog.
 */
package com.obterel.compiler.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * 底部弹出、带 取消 / 确定 的对话框，点击任一按钮先回调再关闭
 */
public class CustomDialog extends DialogWrapper {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Puts the content and title in place, binds both buttons to this listener and shows. A later
     * call replaces the content and the listener. The listener must be non-null.
     */
    public void show(View content, String title, final OnDialogClickListener listener) {
        setContent(content, title);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(CustomDialog.this);
                // Dismiss runs after the callback, so the callback sees the dialog still open.
                dismiss();
            }
        });
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(CustomDialog.this);
                dismiss();
            }
        });
        show();
    }

    public interface OnDialogClickListener {
        void onConfirm(DialogWrapper dialog);

        void onCancel(DialogWrapper dialog);
    }
}
