/*
 * Keeps the image list for a multi-image post, lets the user add photos from an album or the
 * camera, and uploads them to OSS as ordered URLs. init seeds the list with one trailing entry and
 * must run first. showPickerDialog feeds photoCallback, which either inserts the photos as picked
 * or compresses them and inserts them once the whole batch is done, always before that trailing
 * entry. uploadSelected later sends the listed files through OssUploader, collects URLs keyed by
 * list index, and hands them to onUrlsReady in index order. release sets the collections to null,
 * after which late compress or upload callbacks return without effect.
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
import java.util.Iterator;
import java.util.TreeMap;

public class ReleasePhotoManager {

    private FragmentActivity activity;
    /**
     * Upper bound on real images; the album's pick count is derived from it and from what is
     * already listed.
     */
    private int maxCount = 0;
    private boolean allowCamera;//是否支持拍照
    private String ossFolder;//oss文件夹
    /**
     * The last element is the entry added in init, and every picked image is inserted at size() -
     * 1 so that entry stays last.
     */
    private ArrayList<ReleaseImageModel> selectedImages = new ArrayList<>();//当前显示出来的数据
    /**
     * Keyed by the photo's index within the current batch, as a string, so a batch is complete
     * when the map's size equals the batch size.
     */
    private TreeMap<String, File> pendingFiles = new TreeMap<>();//压缩完待上传的文件
    /**
     * Keyed by list index as a string, so iterating this TreeMap yields URLs in list order while
     * indices stay single-digit.
     */
    private TreeMap<String, String> uploadedUrls = new TreeMap<>();//已经上传的链接
    /**
     * Reused for each completed upload run and passed to onUrlsReady, so the receiver gets the
     * same list object each time.
     */
    private ArrayList<String> resultUrls = new ArrayList<>();
    private PickerDialog pickerDialog;
    private ReleaseCallback callback;
    private ImageCompressor imageCompressor;
    private OssUploader ossUploader;

    /**
     * Resets the list to just the trailing entry and reports it at once, so the UI shows it before
     * any photo is picked; the compressor and uploader are created anew on each call.
     */
    public void init(FragmentActivity activity, boolean allowCamera,
                     int maxCount, String ossFolder, ReleaseCallback callback) {
        this.activity = activity;
        this.allowCamera = allowCamera;
        this.maxCount = maxCount;
        this.ossFolder = ossFolder;
        this.callback = callback;
        selectedImages.clear();
        selectedImages.add(new ReleaseImageModel("1", null, 0, 0, ""));
        callback.onImagesChanged(selectedImages);
        this.imageCompressor = new ImageCompressor();
        this.ossUploader = new OssUploader();
    }

    public void showPickerDialog() {

        // Position 0 opens the album and any other position opens the camera; both report to
        // photoCallback.
        pickerDialog = new PickerDialog(activity,
                activity.getResources().getString(R.string.pager_personal_pic_comefrom),
                AppDataManager.getInstance().getPickerItems(), -1, new PickerDialog.OnPickItemListener() {
            @Override
            public void onItemClick(String item, int position) {
                if (position == 0) {
                    // The album allows maxCount + 1 - selectedImages.size() picks because the list
                    // holds one extra entry: with maxCount 9 and four photos listed, size is 5, so
                    // 9 + 1 - 5 = 5 more may be chosen.
                    com.huantansheng.easyphotos.EasyPhotos.createAlbum(activity, false,
                            com.huantansheng.easyphotos.engine.GlideEngine.getInstance())
                            .setCameraOptions(allowCamera, false, true, "")
                            .setCount(maxCount + 1 - selectedImages.size())
                            .setMinWidth(10)
                            .start(photoCallback);
                } else {
                    // A value below 2048 from ClickUtils.getMemorySize opens the camera with
                    // setUseWidth(false); otherwise setUseWidth(true) is used.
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
            if (isOriginal) {
                //原图
                appendPhotos(resultPhotos);
            } else {//要压缩
                // Non-original selections are compressed before they are listed.
                uploadPhotos(resultPhotos);
            }
        }
    };

    /**
     * Lists the picked files as they are, in pick order, with their reported width and height,
     * then notifies once for the whole batch.
     */
    private void appendPhotos(ArrayList<Photo> photos) {
        for (Photo p : photos) {
            ReleaseImageModel photo = new ReleaseImageModel("0", new File(p.path), p.width, p.height, "");
            //在'+'前面添加一张图片
            selectedImages.add(selectedImages.size() - 1, photo);
        }
        //更新显示的图片集合
        callback.onImagesChanged(selectedImages);
    }

    /**
     * Starts one compression per photo, each named by its index; loading stays shown until the
     * last one completes in uploadPhoto or one fails. An empty batch just hides loading.
     */
    private void uploadPhotos(final ArrayList<Photo> photos) {
        callback.showLoading();
        //压缩图片
        if (pendingFiles != null) {
            // Cleared first so this batch's completion count starts from zero.
            pendingFiles.clear();
        }
        if (photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                uploadPhoto(photos.get(i).path, photos, i);
            }
        } else {
            callback.hideLoading();
        }
    }

    /**
     * The index string given to the compressor comes back as key and is parsed to find the Photo
     * whose width and height are used.
     */
    private void uploadPhoto(final String path, final ArrayList<Photo> photos, final int index) {
        imageCompressor.compress(activity, AppPaths.getCompressDir(), path, String.valueOf(index), new ImageCompressor.CompressCallback() {
            @Override
            public void onCompressed(File file, String key) {
                if (pendingFiles == null) {
                    return;
                }
                pendingFiles.put(key, file);
                // The batch is inserted only once every photo is compressed; a failing photo goes
                // to onError, which hides loading, and because the count then never reaches the
                // batch size, the batch is not listed.
                if (pendingFiles.size() == photos.size()) {
                    //更新显示的图片集合
                    callback.hideLoading();
                    // Keys are walked in TreeMap string order, which equals index order for
                    // single-digit indices, e.g. 0, 1, 2.
                    Iterator iterator = pendingFiles.keySet().iterator();
                    while (iterator.hasNext()) {
                        String keys = (String) iterator.next();
                        Photo p = photos.get(Integer.valueOf(keys));
                        ReleaseImageModel photo = new ReleaseImageModel("0", pendingFiles.get(keys), p.width, p.height, "");
                        //在'+'前面添加一张图片
                        selectedImages.add(selectedImages.size() - 1, photo);
                    }
                    // Emptied so the next batch counts from zero.
                    pendingFiles.clear();
                    callback.onImagesChanged(selectedImages);
                }
            }

            @Override
            public void onError() {
                callback.hideLoading();
            }
        });
    }

    /**
     * Uploads at most nine listed images and leaves out the trailing entry: with 5 entries
     * uploadLeng is 4, and with 10 or more it is 9, meaning indices 0 to 8.
     */
    public void uploadSelected(final DecryOssDataModel jiemi) {
        if (uploadedUrls != null) {
            uploadedUrls.clear();
        }
        //压缩结束后上传
        int uploadLeng = selectedImages.size() > 9 ? 9 : selectedImages.size() - 1;
        for (int i = 0; i < uploadLeng; i++) {
            ReleaseImageModel item = selectedImages.get(i);
            // imageParams carries index, width and height, with a zero dimension sent as 100, e.g.
            // "3,100,480"; it passes through the uploader and comes back in onUploaded.
            String imageParams = i + "," + (item.width == 0 ? 100 : item.width) + "," + (item.height == 0 ? 100 : item.height);
            uploadFile(item.getFile(), jiemi.getAccessKeyId(), "", jiemi.getEndPoint(), jiemi.getBucketName(), jiemi.getSecret(), jiemi.getDomain(), imageParams, uploadLeng);
        }
    }

    /**
     * The uploader is initialised again with the given credentials before each file is sent.
     */
    private void uploadFile(File file, String key, String Token, final String Endpoint, final String Bucketname, String secrect, final String domain, String imageParams, final int total) {
        ossUploader.init(activity, key, secrect, Token, Endpoint, Bucketname);
        ossUploader.upload(file, ossFolder, imageParams, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String filename, String imageParams) {
                if (uploadedUrls == null) {
                    return;
                }
                // params[0] is the list index used as the key, and params[1] and params[2] are the
                // dimensions appended as the image query, so "3,100,480" gives
                // domain/filename?image=100,480 under key "3".
                String[] params = imageParams.split(",");
                uploadedUrls.put(params[0], domain + "/" + filename + "?image=" + params[1] + "," + params[2]);
                // Once a URL exists for total indices, the URLs are copied out in key order, the
                // map is emptied for the next run, and the list is delivered.
                if (uploadedUrls.size() >= total) {
                    resultUrls.clear();
                    Iterator iterator = uploadedUrls.keySet().iterator();
                    while (iterator.hasNext()) {
                        String keys = (String) iterator.next();
                        resultUrls.add(uploadedUrls.get(keys));
                    }
                    uploadedUrls.clear();
                    callback.onUrlsReady(resultUrls);
                }
            }
        });
    }

    /**
     * Dismisses the picker if it is showing and sets the collections to null; the null checks in
     * the compress and upload callbacks rely on this to ignore results that arrive later.
     */
    public void release() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
            pickerDialog = null;
        }
        if (selectedImages != null) {
            selectedImages.clear();
            selectedImages = null;
        }
        if (pendingFiles != null) {
            pendingFiles.clear();
            pendingFiles = null;
        }
        if (uploadedUrls != null) {
            uploadedUrls.clear();
            uploadedUrls = null;
        }
        if (resultUrls != null) {
            resultUrls.clear();
            resultUrls = null;
        }
    }

    /**
     * Receives loading state, every change to the displayed list (the live list, not a copy), and
     * the ordered URL list when an upload run completes.
     */
    public interface ReleaseCallback {
        void showLoading();

        void hideLoading();

        void onImagesChanged(ArrayList<ReleaseImageModel> images);

        void onUrlsReady(ArrayList<String> urls);
    }
}
