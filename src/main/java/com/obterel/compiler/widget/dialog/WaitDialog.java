/*
 * Untitled dialog that shows a SpinView02 inside the layout's hud container over a transparent
 * window background. It is not cancelable, so back presses do not close it and code must call
 * dismiss.
 */
package com.obterel.compiler.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;

import com.obterel.compiler.R;
import com.obterel.compiler.widget.loadingView.SpinView02;

/**
 * 等待框：居中的转圈图标，不可取消
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.compiler_kprogresshud_hud);
        ((FrameLayout) findViewById(R.id.compiler_hud_container)).addView(new SpinView02(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
