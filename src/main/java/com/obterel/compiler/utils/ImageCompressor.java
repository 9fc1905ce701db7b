/*
 * compress hands compressSync to the shared ExecutorHelper pool, where it reads the image size,
 * picks a power-of-two downsampling factor, decodes the image and writes it through
 * ImageUtils.save. compressSync reports any failure as null, and that result is posted through a
 * main-looper Handler, so a null file turns into onError. The CompressCallback gets back the same
 * key that went into the file name.
 */
package com.obterel.compiler.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 图片压缩：长边缩到不超过 1280 像素，按 quality 存成 JPEG，放到指定目录。
 * 在后台线程压缩，结果在主线程回调
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    private final int quality;
    /**
     * Bound to the main looper when it is built, so the compressor can be created on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CompressCallback {
        void onCompressed(File file, String key);

        void onError();
    }

    public ImageCompressor() {
        this(80);
    }

    /**
     * @param quality JPEG 质量 0~100
     */
    public ImageCompressor(int quality) {
        this.quality = quality;
    }

    /**
     * 把 srcPath 的图片压缩到 outDir，文件名为当前毫秒数加 key；回调时带回 key
     */
    public void compress(Context context, final String outDir, final String srcPath, final String key, final CompressCallback callback) {
        ExecutorHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final File file = compressSync(outDir, srcPath, key);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) {
                            callback.onCompressed(file, key);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        });
    }

    private File compressSync(String outDir, String srcPath, String key) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // A bounds-only decode fills outWidth and outHeight without allocating pixels;
        // non-positive values mean the file is missing or cannot be decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles sample until the long side divided by it is at most 1280; for example, 4000x3000
        // goes 1 -> 2 (2000) -> 4 (1000) and decodes to about 1000x750, while 2561 stops at 2
        // because integer division gives 1280.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        FileUtils.createOrExistsDir(outDir);
        // The name is the millisecond count followed directly by key, so key "2" gives
        // "<millis>2.jpg".
        File file = new File(outDir, System.currentTimeMillis() + key + ".jpg");
        // recycle is true, so the decoded bitmap is released once it has been written.
        if (!ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, quality, true)) {
            return null;
        }
        return file;
    }
}
