/*
 * Bottom-anchored Dialog built from the compiler_dialog_bottom layout, with cancel, title and
 * confirm views above a FrameLayout that holds content. Subclasses put their content in with
 * setContent and bind or hide the buttons themselves. Other dialogs in this package also use the
 * static atBottom for their own window setup.
 */
package com.obterel.compiler.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obterel.compiler.R;

/**
 * 底部弹出的对话框：顶部为 取消 / 标题 / 确定，下面放调用方给的内容
 */
public class DialogWrapper extends Dialog {

    /**
     * Exposed to subclasses, which attach click handlers or hide these views; this class binds
     * none of them.
     */
    protected final TextView mCancelView;
    protected final TextView mTitleView;
    protected final TextView mConfirmView;
    private final FrameLayout mContainer;

    public DialogWrapper(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.compiler_dialog_bottom);
        mCancelView = (TextView) findViewById(R.id.compiler_dialog_cancel);
        mTitleView = (TextView) findViewById(R.id.compiler_dialog_title);
        mConfirmView = (TextView) findViewById(R.id.compiler_dialog_confirm);
        mContainer = (FrameLayout) findViewById(R.id.compiler_dialog_container);
        atBottom(this);
    }

    /**
     * 放入内容与标题
     */
    protected void setContent(View content, String title) {
        // A view can have only one parent, so it is detached from any earlier one first. This lets
        // the same content view be shown again.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // Only one content view is kept at a time.
        mContainer.removeAllViews();
        mContainer.addView(content);
        mTitleView.setText(title);
    }

    /**
     * 窗口贴在屏幕底部、铺满宽度
     */
    static void atBottom(Dialog dialog) {
        // Callers run this after setContentView. A transparent window background leaves only the
        // layout's own drawing, and gravity plus the MATCH_PARENT width pin the window to the
        // bottom edge.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
