/*
 * DialogWrapper with the header cancel and confirm views hidden, so the supplied content has to
 * close the dialog itself.
 */
package com.obterel.compiler.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * 底部弹出、只有标题的对话框，内容自带的按钮负责关闭
 */
public class PopupDialog extends DialogWrapper {

    public PopupDialog(Context context) {
        super(context);
        mCancelView.setVisibility(View.GONE);
        mConfirmView.setVisibility(View.GONE);
    }

    public void show(View content, String title) {
        setContent(content, title);
        show();
    }
}
