/*
 * Wraps a private non-cancelable Dialog that shows a spinner and an optional label. The spinner
 * view and the label can be set before the dialog exists: ProgressDialog stores them and attaches
 * them in onCreate once its views are inflated, and later calls update the views directly. show
 * and dismiss act only when the current showing state makes them meaningful.
 */
package com.obterel.compiler.widget.loadingView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obterel.compiler.R;

/**
 * 加载提示框：圆角深色底，转圈图标加可选文字
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final ProgressDialog mProgressDialog;

    private KProgressHUD(Context context) {
        mProgressDialog = new ProgressDialog(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // Any Style value installs a new SpinView02, since the enum has only one constant.
        mProgressDialog.setView(new SpinView02(mProgressDialog.getContext()));
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mProgressDialog.setLabel(label);
        return this;
    }

    public KProgressHUD show() {
        // Repeated show calls on a dialog already showing do nothing.
        if (!isShowing()) {
            mProgressDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mProgressDialog.isShowing();
    }

    public void dismiss() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private static class ProgressDialog extends Dialog {

        private View mView;
        private String mLabel;
        private FrameLayout mCustomViewContainer;
        private TextView mLabelText;

        ProgressDialog(Context context) {
            super(context);
            // The back key cannot close the dialog; only dismiss does.
            setCancelable(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.compiler_kprogresshud_hud);
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // FLAG_DIM_BEHIND is set but the dim amount is zero, so nothing behind the dialog is
            // darkened.
            layoutParams.dimAmount = 0f;
            window.setAttributes(layoutParams);
            setCanceledOnTouchOutside(false);

            mCustomViewContainer = (FrameLayout) findViewById(R.id.compiler_hud_container);
            mLabelText = (TextView) findViewById(R.id.compiler_hud_label);
            // A view or label given before onCreate was only stored; it is attached here once the
            // container and the label view exist.
            if (mView != null) {
                mCustomViewContainer.addView(mView);
            }
            setLabel(mLabel);
        }

        void setView(View view) {
            mView = view;
            // Once the dialog has been created, the new view replaces whatever the container held.
            if (mCustomViewContainer != null) {
                mCustomViewContainer.removeAllViews();
                mCustomViewContainer.addView(view);
            }
        }

        void setLabel(String label) {
            mLabel = label;
            if (mLabelText != null) {
                mLabelText.setText(label);
                // A null label hides the text view, leaving only the spinner.
                mLabelText.setVisibility(label == null ? View.GONE : View.VISIBLE);
            }
        }
    }
}
