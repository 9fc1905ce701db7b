/*
 * Handles media picking for a chat page and hands each step back through one callback. start must
 * run first, since it stores the activity, OSS folder and callback that the other methods use.
 * Photos taken or picked become image models passed to uploadReleaseImage. The page then calls
 * upload with an account, which sends the file and reports its address and size through
 * sendCustomMessage. Recorded videos are not uploaded here: their size, duration and a cover are
 * gathered and passed to sendVideoMessage.
 */
package com.zalronor.super_warehouse.utils.photoupload;

import android.media.MediaMetadataRetriever;
import android.support.v4.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.GlideEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel_table;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 聊天里发图片和视频：拍照、从相册选、录像。选好的图片交给页面（页面取 OSS 账号后调用 upload），
 * 传到 OSS 后由页面发图片消息；录好的视频交给页面发视频消息。
 */
public class OssUploader {

    private FragmentActivity activity;
    private String folder;
    private OssUploadCallback callback;
    /**
     * Written with its full name because this class shares the simple name OssUploader with the
     * library uploader it wraps.
     */
    private final com.obterel.compiler.utils.OssUploader uploader = new com.obterel.compiler.utils.OssUploader();

    /**
     * @param folder 图片在 OSS 中的目录
     */
    public void start(FragmentActivity activity, String folder, OssUploadCallback callback) {
        this.activity = activity;
        this.folder = folder;
        this.callback = callback;
    }

    public void takePhoto() {
        EasyPhotos.createCamera(activity).setVideo(false).start(imageCallback);
    }

    public void pickFromAlbum() {
        // The album allows up to 9 picks and has no camera entry; each pick becomes a separate
        // uploadReleaseImage call.
        EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance()).setCount(9).start(imageCallback);
    }

    public void recordVideo() {
        EasyPhotos.createCamera(activity).setVideo(true).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                for (Photo video : photos) {
                    // A new retriever is used for each video and released in the finally block
                    // whether reading succeeded or not.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    String width = "0";
                    String height = "0";
                    long durationMs = 0;
                    try {
                        retriever.setDataSource(video.path);
                        width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        // A runtime failure here, such as parseLong on a missing duration, leaves
                        // durationMs at 0, while width and height keep whatever was already read.
                        durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (RuntimeException e) {
                        // 读不到时长和尺寸时按 0 发送
                    } finally {
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The same cover path fills both cover fields of the video model.
                    String cover = VideoPicker.saveCover(video.path);
                    ReleaseVideoModel model = new ReleaseVideoModel("1", cover, cover, video.path, width, height);
                    // Duration is sent in whole seconds by integer division: 65400 ms becomes
                    // "65".
                    callback.sendVideoMessage(model, String.valueOf(durationMs / 1000));
                }
            }
        });
    }

    private final SelectCallback imageCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            for (Photo photo : photos) {
                // Each photo is wrapped as an image model with tag "0", its file and its width and
                // height, then handed to the page to upload.
                callback.uploadReleaseImage(new ReleaseImageModel("0", new File(photo.path), photo.width, photo.height, ""));
            }
        }
    };

    /**
     * 把图片传到 OSS，传完后由页面发图片消息（地址、宽、高）
     */
    public void upload(final DecryOssDataModel_table ossData, final ReleaseImageModel image) {
        // Loading is shown before the upload and hidden on both success and failure, so each
        // result closes it.
        callback.showLoading();
        // The uploader is initialised again with the given account on every call.
        uploader.init(activity, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
        uploader.upload(image.getFile(), folder, "", new com.obterel.compiler.utils.OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String objectKey, String extra) {
                callback.hideLoading();
                // The address is the domain, a slash and the object key; it is stored on the model
                // before the message is sent.
                image.setImgPth(ossData.getDomain() + "/" + objectKey);
                image.setUploadComplete(true);
                callback.sendCustomMessage(image.getImgPth(), String.valueOf(image.getWidth()), String.valueOf(image.getHeight()));
            }

            @Override
            public void onFailed(String message) {
                // A failure only hides the loading; the page gets no message and the image is not
                // retried.
                callback.hideLoading();
            }
        });
    }

    public interface OssUploadCallback {
        void showLoading();

        void hideLoading();

        /** 选好了一张图片，页面取 OSS 账号后调用 upload */
        void uploadReleaseImage(ReleaseImageModel image);

        /** 图片已传到 OSS：地址、宽、高 */
        void sendCustomMessage(String url, String width, String height);

        /** 录好了一段视频，第二个参数为时长（秒） */
        void sendVideoMessage(ReleaseVideoModel video, String durationSeconds);
    }
}
