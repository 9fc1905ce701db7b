/*
 * Image button that can be dragged inside its parent and snaps to the nearer side edge when
 * released. A touch that stays within the system touch slop counts as a click. After a drag, the
 * button's top position is stored under "attachbutton" / "margin_bottom".
 */
package com.zalronor.super_warehouse.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obterel.compiler.utils.StatLogger;

/**
 * 可拖动的悬浮按钮（如分享按钮）：拖动后松手贴到左边或右边，并记下离父布局顶部的距离
 * （"attachbutton" 的 "margin_bottom"），页面下次打开时按它摆放；不拖动时是一次点击。
 */
public class AttachButton extends AppCompatImageView {

    /**
     * Movement in pixels beyond which a touch becomes a drag.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so the finger's offset is not affected by the
                // view moving under it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                setPressed(true);
                // Returning true claims the gesture, so the move and up events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement past the slop on either axis starts the drag, which stays on until the
                // next down.
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    // Clamped to the parent: with a parent 1080 wide and a button 120 wide, x
                    // stays between 0 and 960.
                    setX(Math.max(0, Math.min(downX + event.getRawX() - downRawX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(downY + event.getRawY() - downRawY, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    // A centre left of the parent's midpoint snaps to 0, otherwise to the right
                    // edge; x 400 and width 120 in a 1080 parent give centre 460 < 540, so it goes
                    // left.
                    float edgeX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(edgeX).setDuration(200).start();
                    // Saves y at release; the horizontal animation does not change it.
                    StatLogger.getInstance("attachbutton").put("margin_bottom", getY());
                } else {
                    // A tap without a drag goes through performClick, so click listeners run.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the pressed state without snapping or saving.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
