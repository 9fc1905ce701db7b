/*
 * Holds one image chosen for release: its file, its pixel width and height, a path string, a tag,
 * and whether its upload has finished. Width, height and imgPth are public fields that also have
 * accessors, so either route reads the same value.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import java.io.File;

public class ReleaseImageModel {
    private String tag;
    private File file;
    public int width;
    public int height;
    public String imgPth;
    /**
     * Starts false for each new instance and changes only through setUploadComplete, because the
     * constructor does not take it.
     */
    private boolean isUploadComplete=false;

    public ReleaseImageModel(String tag, File file, int width, int height, String imgPth) {
        this.tag = tag;
        this.file = file;
        this.width = width;
        this.height = height;
        this.imgPth = imgPth;
    }

    public File getFile() {
        return file;
    }

    public int getHeight() {
        return height;
    }

    public String getImgPth() {
        return imgPth;
    }

    public String getTag() {
        return tag;
    }

    public int getWidth() {
        return width;
    }

    public boolean isUploadComplete() {
        return isUploadComplete;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgPth(String imgPth) {
        this.imgPth = imgPth;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUploadComplete(boolean uploadComplete) {
        isUploadComplete = uploadComplete;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
