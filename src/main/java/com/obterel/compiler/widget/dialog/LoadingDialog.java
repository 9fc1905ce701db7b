/*
 * WaitDialog under another name, adding no behavior.
 */
package com.obterel.compiler.widget.dialog;

import android.content.Context;

/**
 * 加载框
 */
public class LoadingDialog extends WaitDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
