/*
 * Picks one photo from the album or camera, compresses it and hands it back, then uploads a given
 * image to OSS and returns its URL. These are two separate steps. photoCallback compresses the
 * photo and reports the file through onImageUploaded. The caller later passes that model, with OSS
 * credentials, to uploadImage, which reports the finished URL through onUrlReady. showLoading and
 * hideLoading bracket only the compression step, and dismissPicker closes the dialog if it is
 * still showing.
 */
package com.zalronor.super_warehouse.utils.photoupload;

import android.support.v4.app.FragmentActivity;

import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ImageCompressor;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.widget.dialog.PickerDialog;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;

import java.io.File;
import java.util.ArrayList;

public class SinglePhotoUploader {

    private FragmentActivity activity;
    private String ossFolder;//oss文件夹
    private PickerDialog pickerDialog;
    private SingleUploadCallback manager;
    private ImageCompressor imageCompressor;
    private OssUploader ossUploader;

    /**
     * size goes to the ImageCompressor constructor; init must run before showPickerDialog because
     * the dialog and callbacks use activity and manager.
     */
    public void init(FragmentActivity activity, String ossFolder, int size, SingleUploadCallback manager) {
        this.activity = activity;
        this.ossFolder = ossFolder;
        this.manager = manager;
        this.imageCompressor = new ImageCompressor(size);
        this.ossUploader = new OssUploader();
    }

    public void showPickerDialog() {
        pickerDialog = new PickerDialog(activity,
                activity.getResources().getString(R.string.pager_personal_pic_comefrom),
                AppDataManager.getInstance().getPickerItems(), -1, new PickerDialog.OnPickItemListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Position 0 opens the album limited to one photo; any other position opens the
                // camera, whose setUseWidth value depends on whether ClickUtils.getMemorySize
                // reports below 2048.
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
            manager.showLoading();
            // Only the first result is used; an empty result just hides loading.
            if (resultPhotos.size() > 0) {
                uploadPhoto(resultPhotos.get(0));
            } else {
                manager.hideLoading();
            }
        }
    };

    /**
     * The compressed file is named "0" because one image is handled at a time; onImageUploaded
     * fires after compression, before any upload, carrying the original photo's width and height.
     */
    private void uploadPhoto(final Photo photo) {
        imageCompressor.compress(activity, AppPaths.getCompressDir(), photo.path, String.valueOf(0), new ImageCompressor.CompressCallback() {
            @Override
            public void onCompressed(File file, String filename) {
                ReleaseImageModel portrait = new ReleaseImageModel("0", file, photo.width, photo.height, "");
                manager.hideLoading();
                manager.onImageUploaded(portrait);
            }

            @Override
            public void onError() {
                manager.hideLoading();
            }
        });
    }

    public void uploadImage(final DecryOssDataModel jiemi,
                            final ReleaseImageModel portrait) {
        // The index is fixed at 0 and a zero width or height is sent as 100, so a photo reported
        // as 0 by 480 yields "0,100,480".
        String imageParams = "0" + "," + (portrait.getWidth() == 0 ? 100 : portrait.getWidth()) + "," + (portrait.getHeight() == 0 ? 100 : portrait.getHeight());
        uploadFile(portrait.getFile(), jiemi.getAccessKeyId(), "", jiemi.getEndPoint(), jiemi.getBucketName(), jiemi.getSecret(), jiemi.getDomain(), imageParams);
    }

    private void uploadFile(File file, String key, String Token, String Endpoint, String Bucketname, String secrect, final String domain, String imageParams) {
        ossUploader.init(activity, key, secrect, Token, Endpoint, Bucketname);
        ossUploader.upload(file, ossFolder, imageParams, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String filename, String imageParams) {
                // params[1] and params[2] are the width and height built in uploadImage, giving a
                // URL of the form domain/filename?image=100,480.
                String[] params = imageParams.split(",");
                manager.onUrlReady(domain + "/" + filename + "?image=" + params[1] + "," + params[2]);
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
     * Loading is shown when a selection arrives and hidden after compression succeeds or fails;
     * onImageUploaded carries the compressed file and onUrlReady the final URL.
     */
    public interface SingleUploadCallback {
        void showLoading();

        void hideLoading();

        void onImageUploaded(ReleaseImageModel portrait);

        void onUrlReady(String url);
    }
}
