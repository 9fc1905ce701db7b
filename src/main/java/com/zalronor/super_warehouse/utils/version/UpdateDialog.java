/*
 * Shows a new-version prompt with update and later buttons and reports the user's choice to
 * UpdateListener after dismissing itself. A force flag, read once from the params map, hides the
 * later button and makes the dialog non-cancellable.
 */
package com.zalronor.super_warehouse.utils.version;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zalronor.super_warehouse.R;

import java.util.HashMap;

/**
 * 发现新版本的提示。params 中 "isForce" 为 "true" 时必须更新：没有“以后再说”，也不能返回关闭。
 */
public class UpdateDialog extends Dialog {

    private final boolean force;
    private final UpdateListener listener;

    public UpdateDialog(Context context, HashMap<String, String> params, UpdateListener listener) {
        super(context);
        // Only the exact string "true" forces the update; a missing key, null or any other text
        // leaves it optional.
        this.force = "true".equals(params.get("isForce"));
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // With force, back press and outside touches are ignored, and the update button is the
        // only way out.
        setCancelable(!force);
        View cancelView = findViewById(R.id.tv_cancel);
        cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog first and then call the listener.
                dismiss();
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onUpdate();
            }
        });
    }

    public interface UpdateListener {
        void onUpdate();

        void onCancel();
    }
}
