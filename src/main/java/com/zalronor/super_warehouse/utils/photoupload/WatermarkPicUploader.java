/*
 * Picks one photo, optionally compresses it, and uploads it with the stored token through
 * UpWaterPicModel.sendVersionRequest, reporting the returned save path and the photo's size.
 * showPickerDialog records the num and emptyPwd flags that photoCallback and uploadFile read
 * later, so each pick uses the flags of the dialog call that started it. A num of "0" sends the
 * picked file unchanged, and any other value compresses it first. Loading is shown on selection
 * and hidden on an empty selection, a compression error, or either upload result.
 */
package com.zalronor.super_warehouse.utils.photoupload;

import android.support.v4.app.FragmentActivity;

import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ImageCompressor;
import com.obterel.compiler.widget.dialog.PickerDialog;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.seller.model.UpWaterPicModel;

import java.io.File;
import java.util.ArrayList;

public class WatermarkPicUploader {

    private FragmentActivity activity;
    private PickerDialog pickerDialog;
    private WatermarkCallback callback;
    private String token;
    /**
     * Set by each showPickerDialog call and read only when the selected photo is uploaded.
     */
    private boolean emptyPwd = false;
    private ImageCompressor imageCompressor;
    /**
     * Default until showPickerDialog sets it; any value other than "0" leads to compression.
     */
    private String num = "1";

    /**
     * size goes to the ImageCompressor constructor; token is kept for every later upload request.
     */
    public void init(FragmentActivity activity, String token, int size, WatermarkCallback callback) {
        this.activity = activity;
        this.token = token;
        this.callback = callback;
        this.imageCompressor = new ImageCompressor(size);
    }

    public void showPickerDialog(String num, boolean emptyPwd) {
        this.num = num;
        this.emptyPwd = emptyPwd;
        pickerDialog = new PickerDialog(activity,
                activity.getResources().getString(R.string.pager_personal_pic_comefrom),
                AppDataManager.getInstance().getPickerItems(), -1, new PickerDialog.OnPickItemListener() {
            @Override
            public void onItemClick(String item, int position) {
                if (position == 0) {
                    com.huantansheng.easyphotos.EasyPhotos.createAlbum(activity, false,
                            com.huantansheng.easyphotos.engine.GlideEngine.getInstance())
                            .setCount(1)
                            .setMinWidth(10)
                            .start(photoCallback);
                } else {
                    if (ClickUtils.getMemorySize(activity) < 2048) {
                        com.huantansheng.easyphotos.EasyPhotos.createCamera(activity)
                                .setUseWidth(false)
                                .setVideo(false)
                                .start(photoCallback);
                    } else {
                        com.huantansheng.easyphotos.EasyPhotos.createCamera(activity)
                                .setUseWidth(true)
                                .setVideo(false)
                                .start(photoCallback);
                    }
                }
            }
        });
        pickerDialog.show();
    }

    private com.huantansheng.easyphotos.callback.SelectCallback photoCallback = new com.huantansheng.easyphotos.callback.SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> resultPhotos, ArrayList<String> selectedPaths,
                      boolean isOriginal) {
            //向列表中重新赋值
            callback.showLoading();
            if (resultPhotos.size() > 0) {
                // With num "0" the original file and its reported dimensions go straight to
                // upload, skipping the compressor.
                if ("0".equals(num)) {
                    uploadFile(new File(resultPhotos.get(0).path), resultPhotos.get(0).width, resultPhotos.get(0).height);
                } else {
                    uploadPhoto(resultPhotos.get(0));
                }
            } else {
                callback.hideLoading();
            }
        }
    };

    private void uploadPhoto(final Photo photo) {
        imageCompressor.compress(activity, AppPaths.getCompressDir(), photo.path, String.valueOf(0), new ImageCompressor.CompressCallback() {
            @Override
            public void onCompressed(File file, String filename) {
                // The dimensions come from the original Photo, not from the compressed file.
                uploadFile(file, photo.width, photo.height);
            }

            @Override
            public void onError() {
                callback.hideLoading();
            }
        });
    }

    private void uploadFile(File file, final int width, final int height) {
        // pwd is chosen at upload time from the flag stored by the latest showPickerDialog call.
        String pwd = emptyPwd ? "" : "8";

        UpWaterPicModel.sendVersionRequest(token, file, pwd, new CustomerJsonCallBack_v1<UpWaterPicModel>() {
            @Override
            public void onRequestError(UpWaterPicModel returnData, String msg) {
                // On failure, loading is hidden and a toast is shown; the callback receives no
                // separate error.
                callback.hideLoading();
                ToastUtils.show("图片上传失败");
            }

            @Override
            public void onRequestSuccess(UpWaterPicModel returnData) {
                callback.hideLoading();
                // A zero width or height is reported as 100, so a photo reported as 0 by 480
                // yields 100 and 480.
                callback.onUploadSuccess(returnData.getSavePath(), width == 0 ? 100 : width, height == 0 ? 100 : height);
            }
        });
    }


    /**
     * Only a dialog that is still showing is dismissed and its reference dropped.
     */
    public void dismissPicker() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
            pickerDialog = null;

        }
    }

    /**
     * onUploadSuccess receives the server's save path plus dimensions in which zero has already
     * been replaced by 100.
     */
    public interface WatermarkCallback {
        void showLoading();

        void hideLoading();

        void onUploadSuccess(String path, int width, int height);
    }
}
