/*
 * Refresh layout that yields sideways swipes to its children: on each move it measures how far the
 * finger has gone horizontally and vertically from the down point, and once the horizontal
 * distance passes the touch slop and exceeds the vertical one it stops intercepting. That decision
 * sticks for the rest of the gesture and is cleared on the next down, up or cancel. All other
 * events still go through the superclass's own interception.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustRefreshLayout extends SmartRefreshLayout {

    /**
     * Scaled touch slop in pixels, set by both constructors; horizontal movement up to this
     * distance never counts as a sideways swipe.
     */
    private int touchSlop;
    private boolean horizontalSwipe;
    private float touchDownY;
    private float touchDownX;

    public CustRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean getIsBeingDragged(){
        return this.mIsBeingDragged;
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent pEvent) {
        int action = pEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = pEvent.getY();
                touchDownX = pEvent.getX();
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_MOVE:

                // once a horizontal swipe is detected, leave the gesture to the children
                if (horizontalSwipe)
                    return false;

                float currentY = pEvent.getY();

                float currentX = pEvent.getX();
                float horizontalDistance = Math.abs(currentX - touchDownX);
                float verticalDistance = Math.abs(currentY - touchDownY);
                // Example with a slop of 16: down at (100, 200) then a move to (130, 210) gives 30
                // horizontal against 10 vertical, so the swipe is left to the children; a move to
                // (110, 240) stays with the refresh layout.
                if (horizontalDistance > touchSlop && horizontalDistance > verticalDistance) {
                    horizontalSwipe = true;
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalSwipe = false;
                break;
        }
        return super.onInterceptTouchEvent(pEvent);

    }

    public CustRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }
}
