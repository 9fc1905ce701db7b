package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

/**
 * Stands in for SmartSwipe's SimpleSwipeListener (com.billy.android.swipe.listener): a
 * SwipeListener that ignores every event, for overriding only some.
 */
public class SimpleSwipeListener implements SwipeListener {

    @Override
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }

    @Override
    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }
}
