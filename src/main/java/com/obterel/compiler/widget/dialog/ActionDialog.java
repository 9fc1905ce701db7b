/*
 * Manages at most one bottom-anchored confirm dialog built from the compiler_dialog_action layout,
 * with message text, a confirm button and a cancel button. Each showConfirmDialog call dismisses
 * any showing dialog and builds a new one. Button clicks only notify the ConfirmListener and never
 * dismiss, so the caller closes the dialog with dismissDialog.
 */
package com.obterel.compiler.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obterel.compiler.R;

/**
 * 底部操作确认框：说明文字、确认按钮、取消按钮，按钮只回调，由调用方关闭
 */
public class ActionDialog {

    private final Context mContext;
    /**
     * The dialog from the latest showConfirmDialog call; it is null until the first call.
     */
    private Dialog mDialog;

    public ActionDialog(Context context) {
        mContext = context;
    }

    /**
     * The listener must be non-null, because both button handlers call it without a check.
     */
    public void showConfirmDialog(String message, String confirmText, final ConfirmListener listener) {
        // Closes the previous dialog instead of stacking a second one on top of it.
        dismissDialog();
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.compiler_dialog_action);
        // Runs after setContentView and moves the window to the bottom at full width.
        DialogWrapper.atBottom(mDialog);
        ((TextView) mDialog.findViewById(R.id.compiler_dialog_message)).setText(message);
        TextView confirmView = (TextView) mDialog.findViewById(R.id.compiler_dialog_confirm);
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
        mDialog.findViewById(R.id.compiler_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
            }
        });
        mDialog.show();
    }

    /**
     * Does nothing when no dialog was built yet or the current one is no longer showing.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void cancel();
    }
}
