/*
 * Prepares a picked image for upload by passing it through an ImageCompressor at quality 80 into
 * the given directory; no network request is made here. The compressed file comes back on the main
 * thread together with the caller's tag, and a failed compression maps to onFailure.
 */
package com.obterel.compiler.utils;

import android.content.Context;

import java.io.File;

/**
 * 准备待上传的图片：把选中的图片压缩到上传目录，回调压缩后的文件和调用方给的 tag
 */
public class ImageUploader {

    private final ImageCompressor compressor = new ImageCompressor();

    public interface UploadCallback {
        void onUploaded(File file, String tag);

        void onFailure();
    }

    public void upload(Context context, String dir, String path, final String tag, final UploadCallback callback) {
        compressor.compress(context, dir, path, tag, new ImageCompressor.CompressCallback() {
            @Override
            public void onCompressed(File file, String key) {
                callback.onUploaded(file, tag);
            }

            @Override
            public void onError() {
                callback.onFailure();
            }
        });
    }
}
