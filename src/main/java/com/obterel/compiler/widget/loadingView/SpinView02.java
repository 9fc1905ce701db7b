/*
 * Spinning image that rotates its canvas by a growing angle on each draw. A runnable adds 30
 * degrees per tick, invalidates the view and reposts itself while the view is attached. Attaching
 * starts the loop and detaching stops it.
 */
package com.obterel.compiler.widget.loadingView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obterel.compiler.R;

/**
 * 旋转的加载图标，每帧转过 30 度，显示在窗口上时才转动
 */
public class SpinView02 extends ImageView {

    private float mRotateDegrees;
    private int mFrameTime;
    private boolean mNeedToUpdateView;
    private Runnable mUpdateViewRunnable;

    public SpinView02(Context context) {
        this(context, null);
    }

    public SpinView02(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.drawable.compiler_spinner);
        }
        // 1000 / 12 is integer division, giving 83 ms per tick, so 12 ticks of 30 degrees make one
        // turn in about a second.
        mFrameTime = 1000 / 12;
        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                mRotateDegrees += 30;
                // Keeps the angle within [0, 360): 330 + 30 wraps to 0.
                mRotateDegrees = mRotateDegrees < 360 ? mRotateDegrees : mRotateDegrees - 360;
                invalidate();
                // Reposts only while attached, so clearing the flag ends the loop.
                if (mNeedToUpdateView) {
                    postDelayed(this, mFrameTime);
                }
            }
        };
    }

    /**
     * 转速倍数，1 为每秒 12 帧
     */
    public void setAnimationSpeed(int scale) {
        // For example, a scale of 2 gives 83 / 2.0 = 41.5, truncated to 41 ms per tick.
        mFrameTime = (int) (1000 / 12 / (float) scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns the canvas about the view's center before the image is drawn.
        canvas.rotate(mRotateDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        mNeedToUpdateView = false;
        // Also removes a tick that is already queued.
        removeCallbacks(mUpdateViewRunnable);
        super.onDetachedFromWindow();
    }
}
