/*
 * Keeps the release page's video list, whose last item is the add button, lets the user pick one
 * video from the album and uploads it to OSS. init must run first: it stores the activity and
 * listener and seeds the list with the add item. pickVideos opens the picker and hands the chosen
 * video to upload. upload inserts a local placeholder before the add item, then replaces it with
 * the uploaded entry on success or removes it on failure. Each change is pushed to the listener as
 * the same list object, and release nulls the list so callbacks that arrive later do nothing.
 */
package com.zalronor.super_warehouse.utils.photoupload;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.GlideEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.ImageUtils;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布页的视频（一个）：选好后传到 OSS。列表最后一项是添加按钮（type "1"）；
 * 新选的视频上传中 uploadState 为 "1"（本地可播放），传完后换成 uploadState "2"、
 * videoPath 为视频地址、preview 为 OSS 截帧地址的一项。
 */
public class VideoPicker {

    /**
     * Folder prefix for the uploaded video objects in the bucket.
     */
    private static final String OSS_FOLDER = "goods/video/";
    /**
     * With the add item counted, the list holds at most MAX_COUNT + 1 entries.
     */
    private static final int MAX_COUNT = 1;

    private FragmentActivity activity;
    private VideoUploadListener listener;
    /**
     * Shared with the listener by reference and mutated in place; null after release.
     */
    private ArrayList<ReleaseVideoModel> videos = new ArrayList<>();
    private final OssUploader ossUploader = new OssUploader();

    public void init(FragmentActivity activity, VideoUploadListener listener) {
        this.activity = activity;
        this.listener = listener;
        videos.clear();
        // The add item carries no paths; type "1" marks it as the add tile, while video items use
        // "0".
        ReleaseVideoModel addItem = new ReleaseVideoModel("", null, null, "", "", "");
        addItem.setType("1");
        videos.add(addItem);
        listener.setVideoList(videos);
    }

    public void pickVideos(final DecryOssDataModel ossData) {
        // size counts the add item, so with MAX_COUNT 1 a size of 2 means a video is already
        // present and the picker is not opened.
        if (videos.size() > MAX_COUNT) {
            ToastUtils.showToast("最多只能上传" + MAX_COUNT + "个视频");
            return;
        }
        EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
                .setVideo(true)
                .setCount(MAX_COUNT)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // An empty selection uploads nothing, and only the first chosen item is
                        // used.
                        if (!photos.isEmpty()) {
                            upload(photos.get(0), ossData);
                        }
                    }
                });
    }

    private void upload(Photo photo, final DecryOssDataModel ossData) {
        // After release the list is null and the picked video is dropped.
        if (videos == null) {
            return;
        }
        // The local cover is taken before the upload so the placeholder can show a frame; it is
        // null when no frame can be read.
        final String localCover = saveCover(photo.path);
        final String width = String.valueOf(photo.width);
        final String height = String.valueOf(photo.height);
        // Placeholder in upload state "1", using the local cover for both image arguments and the
        // local file as the playable path.
        final ReleaseVideoModel local = new ReleaseVideoModel("1", localCover, localCover, photo.path, width, height);
        local.setType("0");
        // Inserted at size - 1 so it sits just before the add item, which stays last.
        videos.add(videos.size() - 1, local);
        listener.setVideoList(videos);
        // Progress counts finished uploads out of one: 0 now, 1 on success.
        listener.setVideoMax(1);
        listener.onProgress(0);
        listener.showVideoProgress();
        // Credentials come from the server-provided ossData, and the uploader is initialised again
        // for every upload.
        ossUploader.init(activity, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
        ossUploader.upload(new File(photo.path), OSS_FOLDER, "", new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String objectKey, String extra) {
                if (videos == null) {
                    return;
                }
                // The public address joins the domain and the object key with a slash, so domain d
                // and key goods/video/a.mp4 give d/goods/video/a.mp4.
                String url = ossData.getDomain() + "/" + objectKey;
                // The preview is the uploaded URL with an OSS video snapshot query that asks for a
                // JPEG frame in fast mode; the local cover is still passed along.
                ReleaseVideoModel uploaded = new ReleaseVideoModel("2", localCover, url + "?x-oss-process=video/snapshot,t_1,f_jpg,m_fast", url, width, height);
                uploaded.setType("0");
                // Replaces the placeholder at its current index, so the entry keeps its place
                // before the add item.
                videos.set(videos.indexOf(local), uploaded);
                listener.onProgress(1);
                listener.setVideoList(videos);
                listener.hideVideoProgress();
                listener.onVideoUploadComplete();
            }

            @Override
            public void onFailed(String message) {
                if (videos == null) {
                    return;
                }
                // Only the placeholder is removed and the add item remains, so the user can pick
                // again.
                videos.remove(local);
                listener.setVideoList(videos);
                listener.hideVideoProgress();
            }
        });
    }

    /**
     * 视频第一帧存成图片作本地封面；取不到时为 null
     */
    static String saveCover(String videoPath) {
        // MINI_KIND asks the platform for a reduced-size frame; the result is null when the file
        // cannot be decoded.
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (frame == null) {
            return null;
        }
        // Creates the image directory if it is missing; the cover file is named by the current
        // time in milliseconds.
        new File(AppPaths.getImageDir()).mkdirs();
        String coverPath = AppPaths.getImageDir() + System.currentTimeMillis() + ".jpg";
        ImageUtils.save(frame, coverPath, Bitmap.CompressFormat.JPEG, true);
        return coverPath;
    }

    public void release() {
        // Only the list is cleared; pending upload callbacks check for null and return.
        videos = null;
    }

    /**
     * Callbacks made from init and upload; every list they receive is the same instance.
     */
    public interface VideoUploadListener {
        void showVideoProgress();

        void setVideoMax(int max);

        /** 已传完的个数 */
        void onProgress(int progress);

        void hideVideoProgress();

        void setVideoList(ArrayList<ReleaseVideoModel> videos);

        void onVideoUploadComplete();
    }
}
