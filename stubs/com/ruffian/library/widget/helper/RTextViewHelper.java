package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ruffian.library.widget.R;

/**
 * Stands in for RWidgetHelper's RTextViewHelper (com.ruffian.library.widget.helper): keeps the
 * background of an RTextView (fill, corner radius, border) and redraws it when a colour changes.
 */
public class RTextViewHelper {

    private final GradientDrawable background = new GradientDrawable();
    private final int borderWidth;

    public RTextViewHelper(View view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        background.setColor(a.getColor(R.styleable.RTextView_solidColor, Color.TRANSPARENT));
        background.setCornerRadius(a.getDimension(R.styleable.RTextView_cornerRadius, 0));
        borderWidth = a.getDimensionPixelSize(R.styleable.RTextView_strokeWidth, 0);
        background.setStroke(borderWidth, a.getColor(R.styleable.RTextView_strokeColor, Color.TRANSPARENT));
        a.recycle();
        view.setBackground(background);
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        background.setColor(color);
        return this;
    }

    public RTextViewHelper setBorderColorNormal(int color) {
        background.setStroke(borderWidth, color);
        return this;
    }
}
