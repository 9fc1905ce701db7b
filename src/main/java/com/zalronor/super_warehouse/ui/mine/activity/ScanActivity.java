/*
 * Runs a full-screen barcode scanner that returns the first decoded value to its caller as an
 * activity result. The static start methods launch it for a result; initData limits decoding to
 * one-dimensional barcodes, and initEvent registers the activity as the scanner's delegate. The
 * camera runs between onStart and onStop. On a successful decode the device vibrates, the text
 * goes into a "qrCode" extra with RESULT_OK, and the screen finishes.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    /**
     * Vibrates for 200 milliseconds as feedback for a successful scan.
     */
    private  void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds or removes a fixed darkness hint on the scan box tip so that it appears at most
        // once. Example: tip "A" becomes "A" plus the hint when it gets dark, and when it gets
        // bright again, cutting at indexOf(hint) restores "A".
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the first occurrence of the hint also drops anything that was
                // appended after it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate2();
        Intent returnIntent = new Intent();
        // Callers read the decoded text from the "qrCode" extra in onActivityResult, under the
        // request code they passed to start.
        returnIntent.putExtra("qrCode", result);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        // Only one-dimensional barcode formats are decoded, even though the callbacks are named
        // for QR codes.
        mZXingView.setType(BarcodeType.ONE_DIMENSION, null);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mZXingView.setDelegate(this);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.bar_transparent)
                .titleBarMarginTop(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Despite the callback's name, this runs when the camera cannot be opened, not when
        // decoding fails.
        showShortToast("识别失败");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner's resources before the base class tears down the activity.
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts each time the activity becomes visible and stops in onStop, so
        // scanning resumes after returning from the background.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        // Starting through the fragment delivers the result to the fragment's onActivityResult
        // rather than the activity's.
        fragment.startActivityForResult(new Intent(fragment.getContext(), ScanActivity.class), requestCode);
    }
}
