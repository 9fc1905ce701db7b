/*
 * Builds paths for the app's working folders under one root, taken from the app context that
 * ClickUtils provides. Each getter except getCacheDir goes through dir, so the root is looked up
 * again and the folder is created on every call.
 */
package com.obterel.compiler.base;

import com.obterel.compiler.utils.ClickUtils;

import java.io.File;

/**
 * 应用用到的文件目录，都在应用自己的外部文件目录下（没有外部存储时用内部文件目录）。
 * 除 getDownloadDir / getCacheDir 外都以分隔符结尾，可直接拼文件名；除 getCacheDir 外取到时目录已建好。
 */
public class AppPaths {

    private AppPaths() {
    }

    private static String root() {
        File dir = ClickUtils.getApp().getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is not available, and internal
        // storage is used in that case.
        if (dir == null) {
            dir = ClickUtils.getApp().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    private static String dir(String name) {
        File dir = new File(root(), name);
        // Creates any missing parent folders as well; a folder that already exists is left as it
        // is.
        dir.mkdirs();
        // Example: a root of /data/x gives /data/x/image/ for the image folder.
        return dir.getAbsolutePath() + File.separator;
    }

    /** 保存图片（分享、下载的商品图） */
    public static String getImageDir() {
        return dir("image");
    }

    /** 保存的二维码、客服图片 */
    public static String getImageSaveDir() {
        return dir("save");
    }

    /** 聊天里下载保存的图片 */
    public static String getPicturePath() {
        return dir("picture");
    }

    /** 压缩后的待上传图片 */
    public static String getCompressDir() {
        return dir("compress");
    }

    /** 评价图片处理后的待上传图片 */
    public static String getUploadPath() {
        return dir("upload");
    }

    /** 下载的商品视频 */
    public static String getVideoDir() {
        return dir("video");
    }

    /** 聊天里下载的视频 */
    public static String getVideoPath() {
        return dir("chatvideo");
    }

    /** 分享用的下载目录（不带结尾分隔符） */
    public static String getDownloadDir() {
        // Wrapping the path in a File drops the trailing separator that dir added.
        return new File(dir("download")).getAbsolutePath();
    }

    /** Glide 磁盘缓存目录 */
    public static String getCacheDir() {
        return ClickUtils.getApp().getCacheDir().getAbsolutePath() + File.separator + "image_cache";
    }
}
