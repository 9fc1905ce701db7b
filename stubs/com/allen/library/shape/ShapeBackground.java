package com.allen.library.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.allen.library.R;

/**
 * Part of the stand-in for SuperTextView's shape widgets (com.allen.library): the rounded, filled
 * and outlined background that SuperButton and ShapeTextView draw from their XML attributes.
 */
public final class ShapeBackground {

    private ShapeBackground() {
    }

    /** Sets the view's background from solidColor, cornerRadius, strokeColor and strokeWidth; without solidColor the view keeps its own background. */
    public static void apply(View view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        ColorStateList solid = a.getColorStateList(R.styleable.ShapeTextView_solidColor);
        if (solid != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(solid);
            drawable.setCornerRadius(a.getDimension(R.styleable.ShapeTextView_cornerRadius, 0));
            ColorStateList stroke = a.getColorStateList(R.styleable.ShapeTextView_strokeColor);
            int strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_strokeWidth, 0);
            if (stroke != null && strokeWidth > 0) {
                drawable.setStroke(strokeWidth, stroke);
            }
            view.setBackground(drawable);
        }
        a.recycle();
    }
}
