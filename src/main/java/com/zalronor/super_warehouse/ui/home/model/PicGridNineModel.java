/*
 * Describes one grid cell's media: a video flag, a video address and an image, all Strings passed
 * to the constructor. The flag is text, not a boolean, so callers must compare its string value to
 * decide how to show the cell.
 */
package com.zalronor.super_warehouse.ui.home.model;

public class PicGridNineModel {

    private String isVideo;//是否是视频
    private String videoPath;//视频播放地址
    private String image;//图片

    public PicGridNineModel(String isVideo, String videoPath, String image) {
        this.isVideo = isVideo;
        this.videoPath = videoPath;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
