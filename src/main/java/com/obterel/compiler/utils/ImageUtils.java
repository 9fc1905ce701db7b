/*
 * save writes a bitmap to a file through Bitmap.compress, creates any missing parent directories
 * and can free the bitmap afterwards. ImageCompressor uses the package-private overload to pass
 * its own quality. viewToBitmap draws a view onto an ARGB_8888 canvas, and bitmapToBytes
 * compresses into memory at quality 100.
 */
package com.obterel.compiler.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片保存与转换
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 把 bitmap 按 format 写到 filePath（没有的上级目录会被创建），recycle 为 true 时写完回收 bitmap
     */
    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        return save(bitmap, filePath, format, 100, recycle);
    }

    static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the directory still cannot be made, opening the
        // stream throws and save returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream os = null;
        boolean saved = false;
        try {
            os = new FileOutputStream(file);
            saved = bitmap.compress(format, quality, os);
            // Recycling runs even when compress returned false, but it is skipped if opening the
            // file threw.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saved;
    }

    /**
     * 把已布局的 view 画成同样大小的 Bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        // The view must already be measured and laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, 100, baos);
        return baos.toByteArray();
    }
}
