/*
 * Untitled dialog that shows a caller-supplied view, with its window moved to the bottom at full
 * width over a transparent background by DialogWrapper.atBottom.
 */
package com.obterel.compiler.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 底部弹出、铺满宽度，显示调用方给的内容
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        DialogWrapper.atBottom(this);
    }
}
