/*
 * Builds a poster of a background image with a QR code laid over it and saves it as a JPEG in the
 * app image folder. initData reads the "bgPic" and "name" extras that start sets. For the name
 * "店铺二维码" it uses the supplier QR URL stored with the user; for any other name, requestAgentQrcode
 * asks the server for one. Both paths measure the background with ImageLoader.getImageSize,
 * compute the poster size and call layoutQrCode. That method places and loads both images on the
 * UI thread and then hides the spinner. The spinner's visibility is the only gate that keeps the
 * save button from capturing an unfinished poster.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.ImageUtils;
import com.obterel.compiler.utils.FileUtils;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.loadingView.SpinView02;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.GenerateQrcodeModel;

import java.math.BigDecimal;

import org.litepal.LitePal;

public class GenerateQRCodeActivity extends BaseActivity {
    @BindView(R.id.iv_qr_code_bg)
    ImageView ivQrCodeBg;
    @BindView(R.id.iv_spinView)
    SpinView02 ivSpinView;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_qr_code_type)
    TextView tvQrCodeType;
    @BindView(R.id.rl_img_contain)
    RelativeLayout rlImgContain;

    /**
     * Set by layoutQrCode: 0 for the store code, 1 to 5 for the other known names, and -1 for an
     * unknown name, which leaves the QR view sized 0.
     */
    private int qrStatus = 0;
    private UserInfoModel userInfo;
    private String bgPicUrl;
    private String typeName;
    private double qrScale;
    /**
     * The width is fixed from the dp_442 dimension, and the height follows the background's aspect
     * ratio.
     */
    private int qrWidthPx, qrHeightPx;
    private String qrCodeUrl;

    private void requestAgentQrcode() {
        // These defaults apply to every name except the two matched below; the scene string sent
        // with the request is "ssId=" plus the user id.
        String page = "pages/indexTwo/index";//首页二维码
        String type = "home";
        if ("代理二维码".equals(typeName)) {
            page = "pages/package/ather/agentApply/agentApply";
            type = "agent";
        } else if ("推荐供货商".equals(typeName)) {
            page = "pages/merchantApply/merchantApply";
            type = "supplier";
        }
        GenerateQrcodeModel.sendGenerateQrcodeRequest(TAG, type, page, "ssId=" + userInfo.getUserId01(), false, new CustomerJsonCallBack_v1<GenerateQrcodeModel>() {
            @Override
            public void onRequestError(GenerateQrcodeModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(GenerateQrcodeModel returnData) {
                // qrCodeUrl is stored before the background is measured, so layoutQrCode can load
                // it in its posted Runnable.
                qrCodeUrl = returnData.getData().getQrcode();
                ImageLoader.getImageSize(GenerateQRCodeActivity.this, bgPicUrl, new ImageLoader.SizeCallback() {
                    @Override
                    public void onSizeKnown(int width, int height, double width2HeightRaio) {
                        qrWidthPx = (int) getResources().getDimension(R.dimen.dp_442);
                        // height = width / (width:height ratio); for example, a 884 px width and a
                        // ratio of 0.5 give 1768 px.
                        qrHeightPx = (int) (getResources().getDimension(R.dimen.dp_442) / width2HeightRaio);
                        qrScale = new BigDecimal(String.valueOf(qrWidthPx)).divide(new BigDecimal(width), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        layoutQrCode();
                    }
                });
            }
        });
    }

    private void layoutQrCode() {
        double rlLeft = 0, rlTop = 0, ivWidth = 0, ivHeight = 0;
        switch (typeName) {
            case "店铺二维码":
                qrStatus = 0;
                break;
            case "首页二维码1":
                qrStatus = 1;
                break;
            case "首页二维码2":
                qrStatus = 2;
                break;
            case "首页二维码3":
                qrStatus = 3;
                break;
            case "代理二维码":
                qrStatus = 4;
                break;
            case "推荐供货商":
                qrStatus = 5;
                break;
            default:
                qrStatus = -1;
                break;
        }
        // The store code is large and centred. Example with an 884 px width: size 884*0.45 =
        // 397.8, so 397 px, and left = (884 - 397.8 - 13.26) / 2 = 236.47, so 236 px. Top is 25.4%
        // of the height.
        switch (qrStatus) {
            case 0:
                ivWidth = qrWidthPx * 0.45;
                ivHeight = qrWidthPx * 0.45;
                rlLeft = (qrWidthPx - ivHeight - qrWidthPx * 0.015) / 2D;
                rlTop = qrHeightPx * 0.254;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // All other known names get a small code near the top right. Example with an 884
                // px width: size 154.7, so 154 px; left 670.07, so 670 px; top is 4.3% of the
                // height.
                ivWidth = qrWidthPx * 0.175;
                ivHeight = qrWidthPx * 0.175;
                rlLeft = qrWidthPx * 0.758;
                rlTop = qrHeightPx * 0.043;
                break;
        }
        // The values are copied into effectively final locals because the anonymous Runnable below
        // can only capture those.
        double finalRlLeft = rlLeft;
        double finalIvWidth = ivWidth;
        double finalIvHeight = ivHeight;
        double finalRlTop = rlTop;
        // post queues the size and margin changes on the view's UI thread, whichever thread
        // delivered the size callback.
        ivQrCodeBg.post(new Runnable() {
            @Override
            public void run() {
                // Both casts need the two ImageViews to sit directly in a RelativeLayout. Only the
                // background's height is set; its width comes from the layout.
                RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) ivQrCodeBg.getLayoutParams();
                layoutParams_1.height = qrHeightPx;
                ivQrCodeBg.setLayoutParams(layoutParams_1);
                ImageLoader.loadImage(bgPicUrl, ivQrCodeBg);

                RelativeLayout.LayoutParams layoutParams_2 = (RelativeLayout.LayoutParams) ivQrCode.getLayoutParams();
                layoutParams_2.width = (int) finalIvWidth;
                layoutParams_2.height = (int) finalIvHeight;
                // The margins offset the QR view from the container's top-left, and the double
                // values are truncated to whole pixels.
                layoutParams_2.setMargins((int) finalRlLeft, (int) finalRlTop, 0, 0);
                ivQrCode.setLayoutParams(layoutParams_2);

                ImageLoader.loadImage(qrCodeUrl, ivQrCode);
                // Hiding the spinner marks the poster as ready and unlocks the save path in
                // onViewClicked.
                ivSpinView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.sbtn_generate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sbtn_generate:
                // While the spinner shows, the code or background has not been laid out yet, so
                // saving is refused.
                if (ivSpinView.getVisibility() == View.VISIBLE) {
                    showShortToast("二维码正在生成中");
                    return;
                }

                showWaitDialog();
                // The whole container is drawn to a bitmap, so the saved image is the background
                // with the QR on top, named by the current time in milliseconds. Capture and save
                // run on the UI thread between showing and hiding the wait dialog.
                Bitmap bitmap = ImageUtils.viewToBitmap(rlImgContain);
                FileUtils.createOrExistsDir(AppPaths.getImageDir());
                String imgPathStr = AppPaths.getImageDir() + System.currentTimeMillis() + ".jpg";
                ImageUtils.save(bitmap, imgPathStr, Bitmap.CompressFormat.JPEG, true);
                // The media-scanner broadcast asks the system to index the new file so it shows in
                // the gallery.
                GenerateQRCodeActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imgPathStr)));
                hideWaitDialog();
                showShortToast("保存成功");
                break;
        }
    }

    @Override
    public void initData() {
        userInfo = LitePal.findFirst(UserInfoModel.class);
        bgPicUrl = getIntent().getStringExtra("bgPic");
        typeName = getIntent().getStringExtra("name");

        // The extras and user info are read before super.initData() so they exist before the views
        // below use them.
        super.initData();
        tvQrCodeType.setText(typeName);
        ivSpinView.setAnimationSpeed(1);
        // The spinner stays visible until layoutQrCode has placed both images.
        ivSpinView.setVisibility(View.VISIBLE);

        if ("店铺二维码".equals(typeName)) {
            qrCodeUrl = userInfo.getSupplierQrcode();
            ImageLoader.getImageSize(this, bgPicUrl, new ImageLoader.SizeCallback() {
                @Override
                public void onSizeKnown(int width, int height, double width2HeightRaio) {
                    qrWidthPx = (int) getResources().getDimension(R.dimen.dp_442);
                    qrHeightPx = (int) (getResources().getDimension(R.dimen.dp_442) / width2HeightRaio);
                    qrScale = new BigDecimal(String.valueOf(qrWidthPx)).divide(new BigDecimal(width), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    layoutQrCode();
                }
            });
        } else {
            requestAgentQrcode();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_generate_qrcode;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The extra keys must match those read in initData; "name" picks both the QR source and the
     * layout.
     */
    public static void start(Context mContext, String bgPic, String name) {
        Intent intent = new Intent(mContext, GenerateQRCodeActivity.class);
        intent.putExtra("bgPic", bgPic);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }
}
