/*
 * Single-line TextView that shrinks its text size until the text fits its width, never going below
 * a minimum. The starting size is the one in effect at construction. refitText runs when the text
 * or the width changes and always starts again from that size, so text can grow back when it gets
 * shorter.
 */
package com.obterel.compiler.widget.autoTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obterel.compiler.R;

/**
 * 单行文字放不下时缩小字号直到放下，最小到 minTextSize（默认 8sp）
 */
public class AutofitTextView extends TextView {

    private final float mMaxTextSize;
    private final float mMinTextSize;
    private final Paint mPaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured before any refit, this is the upper bound every refit starts from.
        mMaxTextSize = getTextSize();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView);
        mMinTextSize = array.getDimension(R.styleable.AutofitTextView_minTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics()));
        array.recycle();
        setSingleLine();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth is 0 before the first layout, so early text changes stop at the guard in
        // refitText and are fitted later in onSizeChanged.
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    private void refitText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Nothing happens without room for the text or with a zero starting size.
        if (available <= 0 || mMaxTextSize == 0) {
            return;
        }
        String text = getText().toString();
        float size = mMaxTextSize;
        // A copy of the view's paint is measured, so the trial sizes do not touch the view's own
        // paint.
        mPaint.set(getPaint());
        mPaint.setTextSize(size);
        // The size drops one pixel per step, stopping at the first size whose measured width fits
        // or when it reaches the minimum.
        while (size > mMinTextSize && mPaint.measureText(text) > available) {
            size -= 1;
            mPaint.setTextSize(size);
        }
        // The max keeps the result from dropping below the minimum when the last step passes it;
        // for example, with a minimum of 21.5, stepping from 22 to 21 yields 21.5.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, mMinTextSize));
    }
}
