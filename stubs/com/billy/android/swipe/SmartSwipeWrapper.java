package com.billy.android.swipe;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stands in for SmartSwipe's SmartSwipeWrapper (com.billy.android.swipe): the layout around the
 * wrapped content into which the attached consumers put their views.
 */
public class SmartSwipeWrapper extends FrameLayout {

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumer.onAttachToWrapper(this);
        return consumer;
    }
}
