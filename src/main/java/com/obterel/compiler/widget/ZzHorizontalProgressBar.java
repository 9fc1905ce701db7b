/*
 * Horizontal bar that draws a full-width rounded track and, over it, a rounded fill whose width is
 * progress divided by max. Max, progress and both colors come from styled attributes. Each setter
 * stores its value and requests a redraw.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obterel.compiler.R;

/**
 * 水平进度条：圆角底条上画出 progress / max 的部分
 */
public class ZzHorizontalProgressBar extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax;
    private int mProgress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZzHorizontalProgressBar);
        mMax = array.getInt(R.styleable.ZzHorizontalProgressBar_zpb_max, 100);
        mProgress = array.getInt(R.styleable.ZzHorizontalProgressBar_zpb_progress, 0);
        mBgPaint.setColor(array.getColor(R.styleable.ZzHorizontalProgressBar_zpb_bg_color, 0xFFE0E0E0));
        mProgressPaint.setColor(array.getColor(R.styleable.ZzHorizontalProgressBar_zpb_pb_color, 0xFFFF4A3F));
        array.recycle();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to the range 0 to the current max; for example, 150 with max 100
        // stores 100.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        // A non-positive max or zero progress draws only the track, which also avoids dividing by
        // zero.
        if (mMax > 0 && mProgress > 0) {
            // The fill width is proportional; for example, width 400, progress 25 and max 100 give
            // a right edge at 100.
            mRect.right = getWidth() * mProgress / (float) mMax;
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
