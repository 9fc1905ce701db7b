package com.ruffian.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ruffian.library.widget.helper.RTextViewHelper;

/**
 * Stands in for RWidgetHelper's RTextView (com.ruffian.library.widget): a TextView on a rounded,
 * filled and outlined background whose colours its helper can change.
 */
public class RTextView extends AppCompatTextView {

    private final RTextViewHelper helper;

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RTextViewHelper(this, context, attrs);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
