/*
 * ImageView that clips its drawn image to a circle inscribed in the view and can draw a ring on
 * top. The clip path is rebuilt in onSizeChanged and used in onDraw. The border width and color
 * come from styled attributes; the color defaults to opaque white and the width to 0, which means
 * no ring.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obterel.compiler.R;

/**
 * 圆形图片，可带描边
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        mBorderWidth = array.getDimensionPixelSize(R.styleable.CircleImageView_borderWidth, 0);
        mBorderPaint.setColor(array.getColor(R.styleable.CircleImageView_strokeColor, 0xFFFFFFFF));
        array.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        // CENTER_CROP is applied only when the layout gives no android:scaleType, so the image
        // fills the circle without overriding an explicit choice.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The circle is centered in the view with a radius of half the shorter side; for example,
        // 200x100 gives center (100, 50) and radius 50.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Clipping happens between save and restoreToCount, so the ring drawn afterwards is not
        // clipped.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // The ring's radius is shrunk by half the stroke width, so the stroke, which straddles
            // the path, stays inside the view. For example, a 100px view with border 4 gives
            // radius 48, and the stroke spans 46 to 50.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - mBorderWidth) / 2f, mBorderPaint);
        }
    }
}
