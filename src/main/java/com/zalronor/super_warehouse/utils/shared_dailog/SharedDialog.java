/*
 * Builds a full-screen share dialog from layout_shared_dialog. The upper poster is filled from
 * SharedModel, and its QR code is loaded later through setQrcode. Eight buttons are routed through
 * one click listener to OnShareListener, and the poster layout ll_print is passed to the
 * screenshot callbacks so the page can capture it. Any dismissal calls finishDelayed, except after
 * release, which detaches the dismiss listener first; setQrcode does nothing until show has run.
 */
package com.zalronor.super_warehouse.utils.shared_dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;

/**
 * 商品分享页的弹框：上面是可保存、可分享的海报（商品图、标题、价格、分享人和小程序码），
 * 下面是各种分享方式。分享进行时弹框留着；取消或返回关闭弹框，页面随后关闭。
 */
public class SharedDialog {

    /**
     * Current dialog; null after release.
     */
    private Dialog dialog;
    /**
     * Set in show and cleared in release, so setQrcode ignores calls made outside that window.
     */
    private ImageView qrcodeView;

    /**
     * @param showType "1" 时海报上显示价格
     */
    public void show(Activity activity, SharedModel sharedModel, String showType, final OnShareListener listener) {
        View view = View.inflate(activity, R.layout.layout_shared_dialog, null);
        // The poster area passed to the share and save screenshot callbacks.
        final LinearLayout printLayout = view.findViewById(R.id.ll_print);
        ImageLoader.loadImage(sharedModel.getPicPath(), (ImageView) view.findViewById(R.id.iv_pic));
        ImageLoader.loadImage(sharedModel.getHeadimg(), (ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_title)).setText(StringUtils2.nullToEmpty(sharedModel.getTitle()));
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(StringUtils2.nullToEmpty(sharedModel.getNickname()));
        TextView priceText = view.findViewById(R.id.tv_price);
        // A null price shows as a bare ¥ sign.
        priceText.setText("¥" + StringUtils2.nullToEmpty(sharedModel.getPrice()));
        // Any showType other than "1", null included, hides the price with GONE, so it takes no
        // space.
        priceText.setVisibility("1".equals(showType) ? View.VISIBLE : View.GONE);
        qrcodeView = view.findViewById(R.id.iv_qrcode);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel button closes the dialog here; the share buttons leave it open
                // while sharing runs.
                switch (v.getId()) {
                    case R.id.tv_share_weixin:
                        listener.shareToWeixin();
                        break;
                    case R.id.tv_share_nine:
                        listener.shareNineImages();
                        break;
                    case R.id.tv_share_video:
                        listener.shareVideoOrImages();
                        break;
                    case R.id.tv_share_images:
                        listener.shareImagesOnly();
                        break;
                    case R.id.tv_share_poster:
                        listener.shareScreenshot(printLayout);
                        break;
                    case R.id.tv_save_poster:
                        listener.saveScreenshot(printLayout);
                        break;
                    case R.id.tv_auction:
                        listener.openAuctionApp();
                        break;
                    case R.id.tv_cancel:
                        // The cancel callback fires before dismiss, so the page hears
                        // onShareCancelled first and then finishDelayed from the dismiss listener.
                        listener.onShareCancelled();
                        dialog.dismiss();
                        break;
                }
            }
        };
        // Every id here must exist in the layout; otherwise findViewById returns null and setting
        // the listener throws.
        for (int id : new int[]{R.id.tv_share_weixin, R.id.tv_share_nine, R.id.tv_share_video, R.id.tv_share_images,
                R.id.tv_share_poster, R.id.tv_save_poster, R.id.tv_auction, R.id.tv_cancel}) {
            view.findViewById(id).setOnClickListener(clickListener);
        }

        dialog = new Dialog(activity);
        dialog.setContentView(view);
        // Stretches the dialog window to the full width and height of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs for cancel, back press or any other dismissal while the listener is
                // attached.
                listener.finishDelayed();
            }
        });
        dialog.show();
    }

    /**
     * 小程序码（图片地址）到了之后放到海报上
     */
    public void setQrcode(String qrcode) {
        // Ignored when show has not run yet or release has cleared the view.
        if (qrcodeView != null) {
            ImageLoader.loadImage(qrcode, qrcodeView);
        }
    }

    /**
     * 页面销毁时调用：关掉弹框，不再回调
     */
    public void release() {
        if (dialog != null) {
            // Detaching the listener first stops this dismissal from calling finishDelayed while
            // the page is being destroyed.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        qrcodeView = null;
    }

    public interface OnShareListener {
        /** 分享小程序卡片 */
        void shareToWeixin();

        /** 九图分享 */
        void shareNineImages();

        /** 分享视频（没有视频时分享图片）和文案 */
        void shareVideoOrImages();

        /** 只分享图片 */
        void shareImagesOnly();

        /** 分享海报 */
        void shareScreenshot(LinearLayout printLayout);

        /** 保存海报到相册 */
        void saveScreenshot(LinearLayout printLayout);

        /** 一键发拍（打开锤定应用） */
        void openAuctionApp();

        void onShareCancelled();

        /** 弹框关闭后关闭页面 */
        void finishDelayed();
    }
}
