/*
 * Bubble popup shown next to an anchor view. onCreateView stacks a triangle view and the subclass
 * content in a vertical LinearLayout: triangle first when gravity is Gravity.BOTTOM, last
 * otherwise, so gravity must be set before onCreateView runs. setUiBeforeShow styles and sizes the
 * parts, hides the bubble, and posts placeBubble. placeBubble converts the anchor's screen
 * position into mLlTop's coordinates, centers the bubble on the anchor within mLlTop's width, and
 * slides the triangle so it points at the anchor center.
 */
package com.obterel.compiler.widget.dialog.popup.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obterel.compiler.widget.dialog.base.BaseDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;

/**
 * 气泡弹窗：内容（onCreateBubbleView）放在圆角气泡里，气泡带一个指向锚点的三角，
 * gravity 为 Gravity.BOTTOM 时显示在锚点下方，否则在上方，水平方向以锚点中心对齐并限制在屏幕内。
 */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {

    /**
     * When null, the bubble is placed around mLlTop's center.
     */
    private View mAnchorView;
    /**
     * Only Gravity.BOTTOM means below the anchor; any other value places the bubble above it.
     */
    private int mGravity = Gravity.BOTTOM;
    /**
     * Pixel shifts added after clamping, so an offset can push the bubble past mLlTop's edges.
     */
    private float mOffsetX;
    private float mOffsetY;
    /**
     * Triangle size in pixels; the constructor sets defaults of 24dp by 12dp.
     */
    private float mTriangleWidth;
    private float mTriangleHeight;
    /**
     * Opaque white by default. It fills both the content background and the triangle.
     */
    private int mBubbleColor = 0xFFFFFFFF;
    private float mCornerRadius;

    /**
     * Built in onCreateView; setUiBeforeShow and placeBubble read it, so they must run after that.
     */
    private LinearLayout mBubbleLayout;
    private TriangleView mTriangleView;

    public BaseBubblePopup(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mTriangleWidth = 24 * density;
        mTriangleHeight = 12 * density;
        mCornerRadius = 5 * density;
    }

    public abstract View onCreateBubbleView();

    @Override
    public View onCreateView() {
        mBubbleLayout = new LinearLayout(mContext);
        mBubbleLayout.setOrientation(LinearLayout.VERTICAL);
        mTriangleView = new TriangleView(mContext);
        View content = onCreateBubbleView();
        if (mGravity == Gravity.BOTTOM) {
            mBubbleLayout.addView(mTriangleView);
            mBubbleLayout.addView(content);
        } else {
            mBubbleLayout.addView(content);
            mBubbleLayout.addView(mTriangleView);
        }
        return mBubbleLayout;
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    public void setUiBeforeShow() {
        // Content sits at index 1 below the triangle and at index 0 above it. The drawable is
        // applied at show time, so setBubbleColor and setCornerRadius calls made before showing
        // take effect.
        mBubbleLayout.getChildAt(mGravity == Gravity.BOTTOM ? 1 : 0)
                .setBackgroundDrawable(CornerUtils.cornerDrawable(mBubbleColor, mCornerRadius));
        // Triangle sizes are truncated to whole pixels.
        mTriangleView.setLayoutParams(new LinearLayout.LayoutParams((int) mTriangleWidth, (int) mTriangleHeight));
        // INVISIBLE rather than GONE keeps the bubble in layout, so it has a size when placeBubble
        // reads it.
        mBubbleLayout.setVisibility(View.INVISIBLE);
        // Deferred with post so placement runs after the views are laid out and read real sizes
        // instead of zeros.
        mBubbleLayout.post(new Runnable() {
            @Override
            public void run() {
                placeBubble();
            }
        });
    }

    /**
     * 按锚点在屏幕上的位置摆放气泡和三角
     */
    private void placeBubble() {
        // Without an anchor, the target is mLlTop's center, with top and bottom equal.
        int[] topLocation = new int[2];
        mLlTop.getLocationOnScreen(topLocation);
        int anchorCenterX = mLlTop.getWidth() / 2;
        int anchorTop = mLlTop.getHeight() / 2;
        int anchorBottom = anchorTop;
        if (mAnchorView != null) {
            int[] anchorLocation = new int[2];
            mAnchorView.getLocationOnScreen(anchorLocation);
            // Converts the anchor to mLlTop's coordinates. An anchor at screen x 300 with width
            // 100, and mLlTop at 0, gives a center of 350.
            anchorCenterX = anchorLocation[0] - topLocation[0] + mAnchorView.getWidth() / 2;
            anchorTop = anchorLocation[1] - topLocation[1];
            anchorBottom = anchorTop + mAnchorView.getHeight();
        }
        int bubbleWidth = mBubbleLayout.getWidth();
        int x = anchorCenterX - bubbleWidth / 2;
        // Clamps the bubble inside mLlTop's width. With width 1080, a 400 px bubble and anchor
        // center 1000, x = 800 is clamped to 680. A bubble wider than mLlTop makes min negative,
        // and max then forces x to 0.
        x = Math.max(0, Math.min(x, mLlTop.getWidth() - bubbleWidth));
        // Below the anchor, the bubble's top sits at the anchor bottom. Above it, the bubble's
        // bottom sits at the anchor top.
        int y = mGravity == Gravity.BOTTOM ? anchorBottom : anchorTop - mBubbleLayout.getHeight();
        mBubbleLayout.setX(x + mOffsetX);
        mBubbleLayout.setY(y + mOffsetY);
        // Triangle x is relative to the bubble. Continuing the example at density 3 with no
        // offset, 1000 − 680 − 36 = 284 puts the triangle's middle on the anchor center.
        mTriangleView.setX(anchorCenterX - x - mOffsetX - mTriangleWidth / 2);
        mBubbleLayout.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast holds when a subclass passes itself as T.
        return (T) this;
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    public T gravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    public T offsetX(float offsetX) {
        mOffsetX = offsetX;
        return self();
    }

    public T offsetY(float offsetY) {
        mOffsetY = offsetY;
        return self();
    }

    public T triangleWidth(float triangleWidth) {
        mTriangleWidth = triangleWidth;
        return self();
    }

    public T triangleHeight(float triangleHeight) {
        mTriangleHeight = triangleHeight;
        return self();
    }

    public T dimEnabled(boolean dimEnabled) {
        return setDimEnabled(dimEnabled);
    }

    /**
     * Unlike the chained setters, these return void; the value is read at show time and on each
     * triangle draw.
     */
    public void setBubbleColor(int bubbleColor) {
        mBubbleColor = bubbleColor;
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
    }

    /**
     * 气泡上指向锚点的三角
     */
    private class TriangleView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        TriangleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Reads the bubble color on every draw, so the triangle matches the content
            // background.
            mPaint.setColor(mBubbleColor);
            mPath.reset();
            // Points up when the bubble is below the anchor and down when it is above, following
            // the child order set in onCreateView.
            if (mGravity == Gravity.BOTTOM) {
                mPath.moveTo(getWidth() / 2f, 0);
                mPath.lineTo(0, getHeight());
                mPath.lineTo(getWidth(), getHeight());
            } else {
                mPath.moveTo(0, 0);
                mPath.lineTo(getWidth(), 0);
                mPath.lineTo(getWidth() / 2f, getHeight());
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
