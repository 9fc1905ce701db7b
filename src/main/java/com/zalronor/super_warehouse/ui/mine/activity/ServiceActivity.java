/*
 * Shows a share dialog as soon as initData runs, with this activity as its listener. The dialog
 * calls back to save a QR image to the gallery, to copy a fixed app-name string to the clipboard,
 * or to report dismissal, after which the activity finishes 400 ms later.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.FileUtils;
import com.obterel.compiler.utils.ImageUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.utils.shared_dailog.ShareDialog;

public class ServiceActivity extends BaseActivity  implements ShareDialog.ShareListener{

    private ShareDialog shareDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activiy_service;
    }

    @Override
    public void initData() {
        super.initData();
        shareDialog=new ShareDialog();
        shareDialog.show(this,this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onSaveImage(ImageView QrImage) {
        showWaitDialog();
        // Renders the image view to a bitmap, makes sure the save directory exists, then writes a
        // JPEG named with the current time in milliseconds so that repeated saves do not overwrite
        // each other.
        Bitmap bitmap= ImageUtils.viewToBitmap(QrImage);
        FileUtils.createOrExistsDir(AppPaths.getImageSaveDir());
        String savePath = AppPaths.getImageSaveDir() + System.currentTimeMillis() + ".jpg";

        ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG, true);

        // let the media scanner pick up the saved image
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
        hideWaitDialog();
        showShortToast("保存成功");
    }

    @Override
    public void showAppNameToast() {
        ClipboardUtils.copyText(this,"示例购物平台");
    }

    @Override
    public void onDialogDismiss() {
        // Handler() attaches to the calling thread's Looper, so this callback must run on a thread
        // that has one, such as the main thread; goFinish runs 400 ms after the dismissal.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goFinish();
            }
        },400);
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,ServiceActivity.class));
    }
}
