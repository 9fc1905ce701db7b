/*
 * Glide transformation that copies the source into a pooled ARGB bitmap of the same size. It
 * paints the source through a BitmapShader into a shape, inset by margin, whose top corners are
 * rounded. equals, hashCode and the disk cache key all include radius, margin and cornerType, so
 * Glide treats instances with the same values as one for memory and disk caching.
 */
package com.obterel.compiler.widget.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：radius 为圆角半径（px），margin 为四周留白（px），cornerType 为圆角的位置
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Prefix of the hash and disk cache key; changing it makes Glide treat stored results as
     * different.
     */
    private static final String ID = "com.obterel.compiler.widget.transformation.RoundedCornersTransformation.1";

    public enum CornerType {
        /** 仅上方两个角为圆角 */
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Output keeps the source size, and alpha is enabled so the cut corners stay transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        // TOP：整块画圆角，再把下半部分补成直角
        canvas.drawRoundRect(new RectF(margin, margin, right, margin + radius * 2), radius, radius, paint);
        // The rectangle starts at margin + radius, halfway down the rounded strip, so only the top
        // corners stay curved; radius 20 and margin 0 on 200 x 100 give a round rect over rows
        // 0..40 and a rectangle over rows 20..100.
        canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
        // Detaches the canvas from the pooled bitmap before it is returned.
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances get equal hashes, which matches equals.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every field compared in equals is written in UTF-8, so the key changes whenever any of
        // them changes.
        messageDigest.update((ID + "radius=" + radius + "margin=" + margin + "cornerType=" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
