package com.huantansheng.easyphotos.models.album.entity;

/**
 * Stands in for EasyPhotos' Photo (com.huantansheng.easyphotos.models.album.entity): a picked or
 * taken file, with its size in pixels (0 when not measured).
 */
public class Photo {

    public String path;
    public int width;
    public int height;

    public Photo(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
