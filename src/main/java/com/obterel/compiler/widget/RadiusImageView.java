/*
 * ImageView that clips its image to a rounded rectangle covering the whole view. onSizeChanged
 * rebuilds the clip path for the new bounds, and onDraw applies it around the normal image
 * drawing, restoring the canvas afterwards.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obterel.compiler.R;

/**
 * 圆角图片
 */
public class RadiusImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mCornerRadius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView, defStyleAttr, 0);
        // When the attribute is absent, the corner radius defaults to 4dp, converted to pixels by
        // screen density.
        mCornerRadius = array.getDimension(R.styleable.RadiusImageView_cornerRadius,
                4 * getResources().getDisplayMetrics().density);
        array.recycle();
        // CENTER_CROP is set only when the layout gives no android:scaleType.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        // The same radius is used on both axes, so the corners are circular arcs.
        mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
