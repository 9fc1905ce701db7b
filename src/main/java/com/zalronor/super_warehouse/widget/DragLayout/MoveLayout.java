/*
 * Draggable block inside a container whose size and delete-zone size must be given through setters
 * before use. On down it records its start position, and once movement passes the touch slop it
 * takes the gesture from its children. It then moves itself within the container, shows the delete
 * view and reports each step with its identity. On release over the top-right delete zone it
 * removes itself from its parent and calls onDelete; a release without a drag is a click, and
 * fixed-size instances skip all of this.
 */
package com.zalronor.super_warehouse.widget.DragLayout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * DragView 中可拖动的一块：按住拖动（不出 DragView 的范围），拖动时显示右上角的删除区，
 * 松手时落在删除区内就移除自己并通知 DragView。固定大小（铺满）的不能拖动。
 */
public class MoveLayout extends RelativeLayout {

    /**
     * Passed back in onMove so the container knows which block moved.
     */
    private int identity;
    private boolean fixedSize;
    /**
     * Container bounds for clamping; set them before the first drag, because while they are zero
     * the block is held at 0.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Size of the delete zone, measured from the container's top-right corner.
     */
    private int deleteWidth;
    private int deleteHeight;
    private TextView deleteView;
    private OnMoveLayoutListener listener;

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MoveLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setMinWidth(int minWidth) {
        setMinimumWidth(minWidth);
    }

    public void setMinHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

    /**
     * DragView 的宽高，拖动不超出这个范围
     */
    public void setViewWidthHeight(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * 删除区（DragView 右上角）的宽高
     */
    public void setDeleteWidthHeight(int width, int height) {
        this.deleteWidth = width;
        this.deleteHeight = height;
    }

    public void setDeleteView(TextView deleteView) {
        this.deleteView = deleteView;
    }

    public void setOnDeleteMoveLayout(OnMoveLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Fixed blocks never intercept, so their children get every touch.
        if (fixedSize) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down is recorded but not intercepted, so a child can still handle a tap.
                startDrag(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once movement passes the slop the gesture is taken from the children and the
                // following events go to onTouchEvent, where the next move turns dragging on.
                return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fixedSize) {
            // Fixed blocks keep the default RelativeLayout touch handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Reached when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement past the slop on either axis starts the drag and reveals the delete
                // zone.
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                    if (deleteView != null) {
                        deleteView.setVisibility(View.VISIBLE);
                    }
                }
                if (dragging) {
                    float x = downX + event.getRawX() - downRawX;
                    float y = downY + event.getRawY() - downRawY;
                    // Kept inside the container: with a container 720 wide and a block 200 wide, x
                    // ranges from 0 to 520.
                    setX(Math.max(0, Math.min(x, viewWidth - getWidth())));
                    setY(Math.max(0, Math.min(y, viewHeight - getHeight())));
                    if (listener != null) {
                        listener.onMove(identity);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (deleteView != null) {
                    deleteView.setVisibility(View.INVISIBLE);
                }
                // Deletion needs a real drag ending in an up event; cancel only hides the delete
                // view.
                if (dragging && event.getAction() == MotionEvent.ACTION_UP && overDeleteArea()) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (!dragging && event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Reset so the next gesture starts as a possible click.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downX = getX();
        downY = getY();
        dragging = false;
    }

    /**
     * 本块的右上角进入了删除区
     */
    private boolean overDeleteArea() {
        // True when the right edge reaches the zone's left edge and the top is within its height;
        // with a 720-wide container and a 120x120 zone, a block at x 450 of width 200 (right edge
        // 650 ≥ 600) and at y 80 (≤ 120) counts.
        return getX() + getWidth() >= viewWidth - deleteWidth && getY() <= deleteHeight;
    }

    /**
     * onMove fires on every drag step, while onDelete fires only after the block has been removed.
     */
    public interface OnMoveLayoutListener {
        void onMove(int identity);

        void onDelete();
    }
}
