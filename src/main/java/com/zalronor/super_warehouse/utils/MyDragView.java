/*
 * A RelativeLayout whose first child can be dragged around inside the layout's bounds. A
 * ViewDragHelper created in the constructor captures any child that is touched and clamps each
 * move so the child stays fully inside the layout. The touch methods pass events to the helper
 * only when they land on that child. computeScroll keeps redrawing while the helper is settling.
 */
package com.zalronor.super_warehouse.utils;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MyDragView extends RelativeLayout {
    private ViewDragHelper dragHelper;
    private View dragChild;

    public MyDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {

                // Clamps left to the range from 0 to parent width minus child width. Example: with
                // a parent 1080 wide and a child 200 wide the maximum is 880, so a proposed left
                // of 900 becomes 880 and -15 becomes 0.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    left = getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {
                    left = 0;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (top > getHeight() - child.getMeasuredHeight()) {
                    top = getHeight() - child.getMeasuredHeight();
                } else if (top < 0) {
                    top = 0;
                }
                return top;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A range above zero tells the helper that the child can move on that axis, so it
                // can start a drag even when the child consumes touches.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }
    @Override
    public void computeScroll() {
        // continueSettling returns true until a settle ends, so invalidate triggers computeScroll
        // again on each frame.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare at least one child in XML. Otherwise dragChild is null and
        // onTouchEvent throws.
        this.dragChild = this.getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These are layout coordinates, the same space as the child's getX and getY. Touches
        // exactly on the child's edges count as inside.
        int backgroundX = (int) event.getX();
        int backgroundY = (int) event.getY();
        int childViewX = (int) dragChild.getX();
        int childViewY = (int) dragChild.getY();
        int viewWidth=dragChild.getWidth();
        int viewHeight=dragChild.getHeight();

        // only handle touches that fall inside the draggable child
        boolean b = backgroundX >= childViewX && backgroundY >= childViewY && backgroundX <= childViewX +viewWidth && backgroundY <= childViewY + viewHeight;
        if (b) {
            try {
                dragHelper.processTouchEvent(event);
                return true;
            }catch (IllegalArgumentException e){
                return false;
            }
        }
        return false;
    }

}
