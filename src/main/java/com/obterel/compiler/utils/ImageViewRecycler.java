/*
 * Drops the ImageView's drawable reference so its image can be garbage-collected; the bitmap
 * itself is not recycled here.
 */
package com.obterel.compiler.utils;

import android.widget.ImageView;

/**
 * 页面销毁时释放 ImageView 持有的图片
 */
public class ImageViewRecycler {

    private ImageViewRecycler() {
    }

    public static void recycle(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(null);
    }
}
