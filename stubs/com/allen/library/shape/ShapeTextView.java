package com.allen.library.shape;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Stands in for SuperTextView's ShapeTextView (com.allen.library.shape): a TextView on a rounded,
 * filled and outlined background given by its XML attributes.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, context, attrs);
    }
}
