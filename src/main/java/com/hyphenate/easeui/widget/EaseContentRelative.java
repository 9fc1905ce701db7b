/*
 * A RelativeLayout whose touch dispatch can be taken over by an outside listener.
 * dispatchTouchEvent asks the listener first and uses normal dispatch to children only when the
 * listener declines.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class EaseContentRelative extends RelativeLayout {
    private OnTouchListener onTouchListener;

    public EaseContentRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseContentRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the listener returns true, the event counts as handled and super.dispatchTouchEvent
        // is skipped, so children never see it. With no listener set, dispatch works as usual.
        return onTouchListener != null && onTouchListener.isIntercepted(ev) || super.dispatchTouchEvent(ev);
    }

    public void setEaseOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public interface OnTouchListener {
        boolean isIntercepted(MotionEvent ev);
    }
}
