/*
 * Drives the publish page's image grid. init seeds the shared list with the add-item, pickImages
 * opens the album for the remaining slots, and upload inserts each chosen photo before the
 * add-item and sends it to OSS. The same list object is handed to the page through setImageList
 * and changed in place. Every photo counts toward progress, whether it succeeds or fails, and the
 * completion callbacks fire when that count reaches the batch size. release nulls the list, so
 * later results no longer change it or report progress.
 */
package com.zalronor.super_warehouse.utils.photoupload;

import android.support.v4.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.GlideEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布页的图片：选图（相册或拍照）后逐张传到 OSS。列表最后一项是“+”（tag "1"），
 * 新选的图片 tag 为 "0"，传完后 imgPth 为图片地址、isUploadComplete 为 true。
 * 列表交给页面的适配器直接使用。
 */
public class ImagePicker {

    /** OSS 目录 */
    private static final String OSS_FOLDER = "goods/";

    private FragmentActivity activity;
    private boolean allowCamera;
    private int maxCount;
    private String fileProviderAuthority;
    private ImageUploadListener listener;
    private ArrayList<ReleaseImageModel> images = new ArrayList<>();
    private final OssUploader ossUploader = new OssUploader();

    public void init(FragmentActivity activity, boolean allowCamera, int maxCount, String fileProviderAuthority, ImageUploadListener listener) {
        this.activity = activity;
        this.allowCamera = allowCamera;
        this.maxCount = maxCount;
        this.fileProviderAuthority = fileProviderAuthority;
        this.listener = listener;
        images.clear();
        // The add-item starts as the only entry, so images.size() is always one more than the
        // number of photos.
        images.add(new ReleaseImageModel("1", null, 0, 0, ""));
        listener.setImageList(images);
    }

    /**
     * 选图，最多选到 maxCount 张；选好后用 ossData 上传
     */
    public void pickImages(final DecryOssDataModel ossData) {
        // The +1 accounts for the add-item: with maxCount 9 and four photos already chosen, size
        // is 5 and left is 9 + 1 - 5 = 5.
        int left = maxCount + 1 - images.size();
        if (left <= 0) {
            ToastUtils.showToast("最多只能选择" + maxCount + "张图片");
            return;
        }
        EasyPhotos.createAlbum(activity, allowCamera, GlideEngine.getInstance())
                .setCameraOptions(allowCamera, false, true, fileProviderAuthority)
                .setCount(left)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        upload(photos, ossData);
                    }
                });
    }

    private void upload(ArrayList<Photo> photos, final DecryOssDataModel ossData) {
        // A released picker or an empty selection returns before any progress is shown.
        if (images == null || photos.isEmpty()) {
            return;
        }
        final int total = photos.size();
        // A one-element array so the anonymous callbacks can increment a count shared across this
        // batch only.
        final int[] finished = {0};
        listener.setImageMax(total);
        listener.setUploadProgress(0);
        listener.showImageProgress();
        // The uploader is initialised again with the current account for every batch.
        ossUploader.init(activity, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
        for (Photo photo : photos) {
            final ReleaseImageModel image = new ReleaseImageModel("0", new File(photo.path), photo.width, photo.height, "");
            // Inserting at size - 1 keeps the add-item last: [a, +] becomes [a, new, +].
            images.add(images.size() - 1, image);
            ossUploader.upload(image.getFile(), OSS_FOLDER, "", new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(String objectKey, String extra) {
                    // The public address is the account's domain, a slash, and the object key
                    // returned for this upload.
                    image.setImgPth(ossData.getDomain() + "/" + objectKey);
                    image.setUploadComplete(true);
                    onFinished();
                }

                @Override
                public void onFailed(String message) {
                    // A failed photo is removed from the list and the page is told, but it still
                    // counts toward finished so the batch can complete.
                    if (images != null) {
                        images.remove(image);
                        listener.setImageList(images);
                    }
                    onFinished();
                }

                private void onFinished() {
                    // After release, neither progress nor completion is reported.
                    if (images == null) {
                        return;
                    }
                    finished[0]++;
                    listener.setUploadProgress(finished[0]);
                    // Completion means every photo has a result, not that all succeeded: with 3
                    // photos and 1 failure, the list keeps 2 and completion still fires at 3.
                    if (finished[0] == total) {
                        listener.hideImageProgress();
                        listener.onImageUploadComplete();
                    }
                }
            });
        }
        // Reports the list with the new photos once all of their uploads have been started.
        listener.setImageList(images);
    }

    /**
     * 页面销毁时调用，之后到达的上传结果不再通知页面
     */
    public void release() {
        // Only this reference is dropped; the list object already handed to the page is not
        // cleared.
        images = null;
    }

    public interface ImageUploadListener {
        void showImageProgress();

        void setImageMax(int max);

        /** 已传完的张数 */
        void setUploadProgress(int progress);

        void hideImageProgress();

        /** 列表变化（新选的图片加入、上传失败的移除） */
        void setImageList(ArrayList<ReleaseImageModel> images);

        void onImageUploadComplete();
    }
}
