/*
 * Numeric password field drawn as a row of equal boxes, with one dot per entered digit instead of
 * text. The constructor caps the input length at the box count, forces number-password input and
 * hides the cursor and the background. onDraw does not call the normal text drawing; it paints
 * only the boxes and dots.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obterel.compiler.R;

/**
 * 密码格子输入框：psw_textLength 个格子（默认 6），已输入的格子显示圆点
 */
public class MNPasswordEditText extends EditText {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mTextLength;

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MNPasswordEditText);
        mTextLength = array.getInt(R.styleable.MNPasswordEditText_psw_textLength, 6);
        mBorderPaint.setColor(array.getColor(R.styleable.MNPasswordEditText_psw_border_color, 0xFFCCCCCC));
        mDotPaint.setColor(array.getColor(R.styleable.MNPasswordEditText_psw_cover_color, 0xFF222222));
        array.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is one dp, which equals the screen density in pixels.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // The length filter keeps the text no longer than the box count, so the dot loop in onDraw
        // never runs past the last box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTextLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundDrawable(null);
    }

    /**
     * 清空已输入的密码
     */
    public void clear() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the outer border fully inside the view. For example,
        // width 300, stroke 3 and 6 boxes give half 1.5 and a box width of 49.5.
        float half = mBorderPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - 2 * half) / mTextLength;
        float height = getHeight();
        mRect.set(half, half, getWidth() - half, height - half);
        canvas.drawRect(mRect, mBorderPaint);
        // Dividers are drawn only between boxes, so there are one fewer than the box count.
        for (int i = 1; i < mTextLength; i++) {
            canvas.drawLine(half + boxWidth * i, 0, half + boxWidth * i, height, mBorderPaint);
        }
        int length = getText().length();
        // The dot radius is an eighth of the smaller of box width and height.
        float dotRadius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < length; i++) {
            // Each dot sits at the center of its box: box i's left edge plus half a box width.
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, height / 2, dotRadius, mDotPaint);
        }
    }
}
