package com.sch.share;

/**
 * Stands in for the share options of WXShareMultiImage (com.sch.share): the text, title and
 * description that go with the images, how many images and videos to send, and the flags the
 * sharing follows.
 */
public class Options {

    private String text;
    private String title;
    private String description;
    private boolean autoFill;
    private boolean autoPost;
    private boolean needShowLoading;
    private int imageCount;
    private int videoCount;
    private OnPrepareOpenWXListener listener;

    public interface OnPrepareOpenWXListener {
        /** Called just before WeChat is opened. */
        void onPrepareOpenWX();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void setAutoPost(boolean autoPost) {
        this.autoPost = autoPost;
    }

    public void setNeedShowLoading(boolean needShowLoading) {
        this.needShowLoading = needShowLoading;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setOnPrepareOpenWXListener(OnPrepareOpenWXListener listener) {
        this.listener = listener;
    }

    String getText() {
        return text;
    }

    String getTitle() {
        return title;
    }

    String getDescription() {
        return description;
    }

    boolean isAutoFill() {
        return autoFill;
    }

    boolean isNeedShowLoading() {
        return needShowLoading;
    }

    int getImageCount() {
        return imageCount;
    }

    int getVideoCount() {
        return videoCount;
    }

    OnPrepareOpenWXListener getOnPrepareOpenWXListener() {
        return listener;
    }
}
