/*
 * Draws a toggle as a rounded track with a white round thumb. CompoundButton's checked state and
 * click toggling are kept, but its background and button drawable are replaced by drawing in
 * onDraw. A kept copy of the listener lets setCheckedImmediatelyNoEvent change state without
 * notifying it.
 */
package com.obterel.compiler.widget.switchButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.obterel.compiler.R;

/**
 * 开关按钮：圆角轨道加圆形滑块，选中时滑块在右、轨道为选中色
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mCheckedColor;
    private final int mUncheckedColor;
    /**
     * Copy of the listener given to CompoundButton, so it can be detached and restored around
     * silent changes.
     */
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Only the checked color comes from attributes; the unchecked track color is fixed.
        mCheckedColor = array.getColor(R.styleable.SwitchButton_trackTint, 0xFFFF4A3F);
        mUncheckedColor = 0xFFE0E0E0;
        array.recycle();
        // Clearing both drawables leaves onDraw as the only visual.
        setBackgroundDrawable(null);
        setButtonDrawable(null);
        setClickable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * 改变状态但不回调监听
     */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        // Detaching, setting, then restoring suppresses only the callback; the view still updates
        // and redraws.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 46 x 26 dp, e.g. 138 x 78 px at density 3; resolveSize applies exact or
        // tighter parent limits.
        setMeasuredDimension(resolveSize((int) (46 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        mPaint.setColor(isChecked() ? mCheckedColor : mUncheckedColor);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The thumb sits 2 dp inside the track, one radius from the chosen end; h 78 at density 3
        // gives radius 39 and thumb radius 33.
        float thumbRadius = radius - 2 * density;
        float cx = isChecked() ? w - radius : radius;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, thumbRadius, mPaint);
    }
}
