package com.huantansheng.easyphotos.utils.video;

/**
 * Stands in for the video entry that the app's fork of EasyPhotos keeps in
 * com.huantansheng.easyphotos.utils.video: one video of a release list, with its upload state,
 * cover images, path or url and size.
 */
public class ReleaseVideoModel {

    private String uploadState;
    private String localCover;
    private String preview;
    private String videoPath;
    private String width;
    private String height;
    private String type;

    public ReleaseVideoModel(String uploadState, String localCover, String preview, String videoPath, String width, String height) {
        this.uploadState = uploadState;
        this.localCover = localCover;
        this.preview = preview;
        this.videoPath = videoPath;
        this.width = width;
        this.height = height;
    }

    public String getUploadState() {
        return uploadState;
    }

    public String getLocalCover() {
        return localCover;
    }

    public String getPreview() {
        return preview;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
