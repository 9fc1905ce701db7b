/*
 * ImageView whose height is derived from its width and the widthHeightRatio attribute, which
 * defaults to 1 for a square.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obterel.compiler.R;

/**
 * 按宽高比确定高度的图片，宽高比 = 宽 / 高，默认 1
 */
public class RatioImageView extends ImageView {

    private final float mRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = array.getFloat(R.styleable.RatioImageView_widthHeightRatio, 1f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the width is constrained and the ratio is positive, the height becomes exactly the
        // width divided by the ratio; for example, width 300 and ratio 1.5 give 200. Otherwise the
        // parent's height spec is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && mRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
