/*
 * PopupDialog under another name, adding no behavior.
 */
package com.obterel.compiler.widget.dialog;

import android.content.Context;

/**
 * 选择原因的底部弹窗
 */
public class ReasonPopupDialog extends PopupDialog {

    public ReasonPopupDialog(Context context) {
        super(context);
    }
}
