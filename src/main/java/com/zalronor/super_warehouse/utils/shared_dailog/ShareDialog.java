/*
 * Shows a contact dialog built from layout_service_dialog and forwards its three buttons. Save
 * passes the QR image view on, copy asks for the name toast, and cancel dismisses. Every
 * dismissal, by the cancel button or otherwise, ends in onDialogDismiss.
 */
package com.zalronor.super_warehouse.utils.shared_dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.zalronor.super_warehouse.R;

/**
 * 联系客服的弹框：客服二维码（可保存）、复制公众号名称；关闭后页面随之关闭
 */
public class ShareDialog {

    /**
     * Kept so the cancel handler can dismiss it; replaced on each show.
     */
    private Dialog dialog;

    public void show(Activity activity, final ShareListener listener) {
        View view = View.inflate(activity, R.layout.layout_service_dialog, null);
        final ImageView qrcodeView = view.findViewById(R.id.iv_qrcode);
        view.findViewById(R.id.tv_save_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the ImageView itself, so it can read whatever image is
                // loaded into it.
                listener.onSaveImage(qrcodeView);
            }
        });
        view.findViewById(R.id.tv_copy_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showAppNameToast();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        // Fires for any dismissal, including back press or a touch outside, not only for the
        // cancel button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDialogDismiss();
            }
        });
        dialog.show();
    }

    public interface ShareListener {
        /** 保存二维码图片 */
        void onSaveImage(ImageView qrcodeView);

        /** 复制公众号名称 */
        void showAppNameToast();

        void onDialogDismiss();
    }
}
