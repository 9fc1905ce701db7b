package com.allen.library;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.allen.library.shape.ShapeBackground;

/**
 * Stands in for SuperTextView's SuperButton (com.allen.library): a Button on a rounded, filled and
 * outlined background given by its XML attributes; a colour state list as solidColor gives the
 * disabled look.
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, context, attrs);
    }
}
