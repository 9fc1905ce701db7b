package com.billy.android.swipe;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for SmartSwipe's SwipeConsumer (com.billy.android.swipe): the base of what is
 * attached to a SmartSwipeWrapper, opened and closed in a direction, with listeners.
 */
public abstract class SwipeConsumer {

    public static final int DIRECTION_RIGHT = 2;

    protected SmartSwipeWrapper mWrapper;
    protected final List<SwipeListener> mListeners = new ArrayList<>();
    protected int mEnabledDirections;

    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
    }

    public SwipeConsumer enableRight() {
        mEnabledDirections |= DIRECTION_RIGHT;
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        mListeners.add(listener);
        return this;
    }

    public <T extends SwipeConsumer> T as(Class<T> clazz) {
        return clazz.cast(this);
    }

    /** Slides the right side in; does nothing unless the right direction is enabled. */
    public abstract void smoothRightOpen();

    public abstract void smoothClose();
}
