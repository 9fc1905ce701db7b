/*
 * Shows a two-button warning dialog whose title, message, button labels and OK colour come from a
 * string-keyed map, read when the dialog is prepared for display. onCreateView inflates the layout
 * and registers this class as the click handler for both buttons. setUiBeforeShow applies the map.
 * onClick routes by view id to WarningListener and then dismisses. The listener is supplied
 * separately through setListener, and onClick calls it directly.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zalronor.super_warehouse.base.BaseDialog;
import com.zalronor.super_warehouse.R;

import java.util.HashMap;

public class ConfirmDialog2 extends BaseDialog<ConfirmDialog2> implements View.OnClickListener {
    /**
     * The keys read are title, content, ok, cancel and okColor. Each value used must be a String,
     * because it is cast before use.
     */
    HashMap<String, Object> params;
    private TextView cancelButton;
    private TextView okButton;
    private TextView contentText;
    private WarningListener listener;
    private TextView titleText;

    public ConfirmDialog2(Context context, HashMap<String, Object> params) {
        super(context);
        this.params = params;
    }

    public void setListener(WarningListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        View root = View.inflate(mContext, R.layout.dialog_warning, null);
        titleText = root.findViewById(R.id.warning_title);
        contentText = root.findViewById(R.id.warning_text);
        okButton = root.findViewById(R.id.warning_btn_ok);
        okButton.setOnClickListener(this);
        cancelButton = root.findViewById(R.id.warning_btn_cancel);
        cancelButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);

        return root;
    }

    @Override
    public void setUiBeforeShow() {
        // A missing title hides the title view entirely. Missing content or button labels keep
        // whatever text the layout defines.
        if (params.get("title") != null) {
            titleText.setText((String) params.get("title"));
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (params.get("content") != null) {
            contentText.setText((String) params.get("content"));
        }
        if (params.get("ok") != null) {
            okButton.setText((String) params.get("ok"));
        }
        if (params.get("cancel") != null) {
            cancelButton.setText((String) params.get("cancel"));
        }
        if (params.get("okColor") != null) {
            // okColor must be a colour string that Color.parseColor accepts, such as "#ff0000".
            // Other text makes parseColor throw.
            okButton.setTextColor(Color.parseColor((String) params.get("okColor")));
        }
    }

    public void reset() {

    }

    @Override
    public void onClick(View v) {
        // Unlike the other dialogs here, the listener runs before dismiss() is called.
        switch (v.getId()) {
            case R.id.warning_btn_ok:
                listener.onOk();
                dismiss();
                break;
            case R.id.warning_btn_cancel:
                listener.onCancel();
                dismiss();
                break;
        }
    }

    public interface WarningListener {
        void onCancel();

        void onOk();
    }
}
