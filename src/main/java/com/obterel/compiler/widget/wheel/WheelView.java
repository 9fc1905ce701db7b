/*
 * mScrollOffsetY is the one piece of scroll state: an offset of position × itemHeight puts that
 * item at the vertical center, and drags, Scroller animations and settle all read and write it. A
 * drag moves it directly within [0, maxOffset]. On release the Scroller takes over with either a
 * fling or a short scroll to the nearest item, and computeScroll copies the Scroller's position
 * back each frame until it finishes and settle fixes the selection. onDraw only reads the offset
 * and maps each item's linear distance from the center onto a quarter circle. itemHeight is
 * derived from the paint's text size on every call, so whatever changes that size must re-derive
 * the offset from the selected position.
 */
package com.obterel.compiler.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列 visibleItems 个条目（取奇数），中间一格为选中项，条目文字为数据的 toString()。
 * 拖动或甩动后停在最近的条目上，选中项改变时回调 OnItemSelectedListener。
 * 弧形：离中间越远的条目越扁、越淡，并按 curvedArcDirection（0 左、1 居中、2 右）与系数向一侧偏移。
 */
public class WheelView<T> extends View {

    public static final int DIVIDER_TYPE_FILL = 0;
    /**
     * Center, the default value 1, has no constant; onDraw shifts items only for these two values,
     * so any other value draws them unshifted.
     */
    public static final int CURVED_ARC_DIRECTION_LEFT = 0;
    public static final int CURVED_ARC_DIRECTION_RIGHT = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    /**
     * Velocities in pixels per second from the platform's scaled touch settings; a release slower
     * than the minimum snaps instead of flinging.
     */
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel, so it is null
     * between gestures.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Kept by reference, so changes the caller makes to its list show on the next draw without
     * another setData.
     */
    private List<T> mData = new ArrayList<>();
    private int mVisibleItems = 5;
    private float mTextSize;
    private boolean mAutoFitTextSize;
    private int mNormalItemTextColor = 0xFF808080;
    private int mSelectedItemTextColor = 0xFF1E1E1E;
    private boolean mShowDivider;
    private int mDividerType = DIVIDER_TYPE_FILL;
    private int mDividerColor = 0xFFE0E0E0;
    private float mDividerHeight = 1;
    private float mDividerPaddingForWrap;
    private boolean mResetSelectedPosition;
    private int mCurvedArcDirection = 1;
    private float mCurvedArcDirectionFactor = 0.75f;

    private int mScrollOffsetY;
    /**
     * Changed only by settle and setData, so during a drag or fling it still holds the last
     * settled item, not the one currently drawn as selected.
     */
    private int mSelectedItemPosition;
    private float mLastTouchY;
    private OnItemSelectedListener<T> mOnItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<T> data) {
        // A null list is replaced by an empty one, so later size checks never need a null test.
        mData = data == null ? new ArrayList<T>() : data;
        // A running fling would otherwise keep writing offsets measured against the old list.
        mScroller.forceFinished(true);
        // The kept position must still index the new list: with item 7 selected and five new items
        // it falls back to 0. The listener is not called on this path.
        if (mResetSelectedPosition || mSelectedItemPosition >= mData.size()) {
            mSelectedItemPosition = 0;
        }
        mScrollOffsetY = mSelectedItemPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public T getSelectedItemData() {
        return mSelectedItemPosition >= 0 && mSelectedItemPosition < mData.size() ? mData.get(mSelectedItemPosition) : null;
    }

    /**
     * 选中某项；smooth 为 true 时用 duration 毫秒滚过去，停下后回调
     */
    public void setSelectedItemPosition(int position, boolean smooth, int duration) {
        // Out-of-range positions, including every position on an empty list, are ignored.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mScroller.forceFinished(true);
        int target = position * itemHeight();
        // A non-positive duration counts as no animation. On the direct path settle runs, and may
        // notify the listener, before this method returns.
        if (smooth && duration > 0) {
            mScroller.startScroll(0, mScrollOffsetY, 0, target - mScrollOffsetY, duration);
        } else {
            mScrollOffsetY = target;
            settle();
        }
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mOnItemSelectedListener = listener;
    }

    public void setVisibleItems(int visibleItems) {
        // 取奇数，保证选中项在正中
        mVisibleItems = visibleItems % 2 == 0 ? visibleItems + 1 : visibleItems;
        requestLayout();
    }

    public void setTextSize(float textSize, boolean isSp) {
        mTextSize = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize;
        mScroller.forceFinished(true);
        // Item height follows text size, so the offset is rebuilt from the selection: item 3 sits
        // at 120 with 40 px rows and at 150 with 50 px rows.
        mScrollOffsetY = mSelectedItemPosition * itemHeight();
        requestLayout();
    }

    public void setAutoFitTextSize(boolean autoFitTextSize) {
        mAutoFitTextSize = autoFitTextSize;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        mNormalItemTextColor = color;
        invalidate();
    }

    /**
     * 选中格（中间一格）的文字颜色
     */
    public void setSelectedRectColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        invalidate();
    }

    /**
     * 0：分割线铺满宽度；其他：只比选中文字宽出 dividerPaddingForWrap
     */
    public void setDividerType(int dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setDividerHeight(float height, boolean isDp) {
        mDividerHeight = isDp ? dp2px(height) : height;
        invalidate();
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        mDividerPaddingForWrap = isDp ? dp2px(padding) : padding;
        invalidate();
    }

    /**
     * 为 true 时每次 setData 都回到第一项
     */
    public void setResetSelectedPosition(boolean resetSelectedPosition) {
        mResetSelectedPosition = resetSelectedPosition;
    }

    public void setCurvedArcDirection(int direction) {
        mCurvedArcDirection = direction;
        invalidate();
    }

    public void setCurvedArcDirectionFactor(float factor) {
        // Clamped to [0, 1]: 1.5 becomes 1 and -0.2 becomes 0.
        mCurvedArcDirectionFactor = Math.max(0, Math.min(1, factor));
        invalidate();
    }

    private int itemHeight() {
        // Setting the size is a side effect callers rely on: onDraw reads font metrics right after
        // this call, and it undoes the smaller sizes fitTextSize leaves on the paint.
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Full font extent (top to bottom) plus 14 dp of spacing, truncated to whole pixels; an
        // extent of 26 px at density 2 gives 26 + 28 = 54.
        return (int) (metrics.bottom - metrics.top + dp2px(14));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly mVisibleItems rows plus vertical padding; the width request is only the
        // suggested minimum, so the width normally comes from the parent's measure spec.
        int height = itemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        int half = mVisibleItems / 2;
        // Starts one spare item beyond the top visible row so partly visible edge items are drawn.
        // With 5 rows, 50 px items and offset 130, floor(2.6) = 2, first is -1 and the loop runs
        // to 6; indexes outside the list are skipped.
        int first = (int) Math.floor(mScrollOffsetY / (float) itemHeight) - half - 1;
        // Taken at the base size that itemHeight just set, so vertical centering stays the same
        // even when an item's text is shrunk.
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float selectedTextWidth = 0;
        for (int position = first; position <= first + mVisibleItems + 2; position++) {
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            float itemCenterY = centerY + position * itemHeight - mScrollOffsetY;
            // Normalized so it reaches ±1 at half + 1 rows from the center; with 5 rows an item
            // two rows away is at 2/3 and drawn, one three rows away is skipped.
            float distance = (itemCenterY - centerY) / (itemHeight * (half + 1));
            if (Math.abs(distance) >= 1) {
                continue;
            }
            String text = String.valueOf(mData.get(position));
            mPaint.setTextSize(fitTextSize(text));
            // Highlighting goes to whichever item is within half a row of the center right now,
            // which can differ from mSelectedItemPosition while scrolling.
            boolean selected = Math.abs(itemCenterY - centerY) < itemHeight / 2f;
            mPaint.setColor(selected ? mSelectedItemTextColor : mNormalItemTextColor);
            // The angle lies in (-π/2, π/2); its cosine gives both the squash and the fade down
            // toward 30%: at distance 2/3 the angle is π/3, scaleY 0.5 and alpha 255 × 0.65 ≈ 165.
            double angle = distance * Math.PI / 2;
            float scaleY = (float) Math.cos(angle);
            mPaint.setAlpha((int) (255 * (0.3f + 0.7f * scaleY)));
            float offsetX = 0;
            if (mCurvedArcDirection == CURVED_ARC_DIRECTION_LEFT || mCurvedArcDirection == CURVED_ARC_DIRECTION_RIGHT) {
                // The shift grows as items flatten: with width 400, factor 0.75 and scaleY 0.5 it
                // is 0.5 × 0.75 × 100 = 37.5 px, negated for the left direction.
                offsetX = (1 - scaleY) * mCurvedArcDirectionFactor * getWidth() / 4;
                offsetX = mCurvedArcDirection == CURVED_ARC_DIRECTION_LEFT ? -offsetX : offsetX;
            }
            // Places items on a circle of radius R = itemHeight × (half + 1) × 2/π where the
            // linear offset is the arc length, so y = R·sin(offset/R); with 50 px rows and 5
            // visible, R ≈ 95.5 and an item 100 px away lands about 83 px from center.
            float y = centerY + (float) Math.sin(angle) * itemHeight * (half + 1) * 2 / (float) Math.PI;
            canvas.save();
            // Scaling about the item's own center flattens it in place; save and restore keep the
            // transform from reaching later items or the dividers.
            canvas.scale(1, scaleY, centerX, y);
            // Subtracting the mean of ascent and descent moves the baseline so the glyphs are
            // centered on y.
            canvas.drawText(text, centerX + offsetX, y - (metrics.ascent + metrics.descent) / 2, mPaint);
            canvas.restore();
            if (selected) {
                // Measured at the fitted size; stays 0 when no item is within half a row of the
                // center, and a wrap-style divider then spans just twice the padding.
                selectedTextWidth = mPaint.measureText(text);
            }
        }
        if (mShowDivider) {
            mPaint.setColor(mDividerColor);
            // setColor applies the divider color's own alpha; this forces the lines fully opaque.
            mPaint.setAlpha(255);
            float left = 0;
            float right = getWidth();
            if (mDividerType != DIVIDER_TYPE_FILL) {
                // Spans the selected text plus padding on each side, kept inside the view's width.
                left = Math.max(0, centerX - selectedTextWidth / 2 - mDividerPaddingForWrap);
                right = Math.min(getWidth(), centerX + selectedTextWidth / 2 + mDividerPaddingForWrap);
            }
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            // Both lines lie inside the selected band, on its top and bottom edges, each
            // mDividerHeight thick.
            canvas.drawRect(left, top, right, top + mDividerHeight, mPaint);
            canvas.drawRect(left, bottom - mDividerHeight, right, bottom, mPaint);
        }
    }

    private float fitTextSize(String text) {
        float size = mTextSize;
        mPaint.setTextSize(size);
        if (mAutoFitTextSize) {
            // Before layout the width is 0, so any text with non-zero width shrinks to the floor.
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // The floor is checked before each one-pixel step, so the size can end up to one pixel
            // below 8 dp.
            while (size > dp2px(8) && mPaint.measureText(text) > available) {
                size -= 1;
                mPaint.setTextSize(size);
            }
        }
        return size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Added before the switch so the up event itself counts toward the release velocity.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A forced stop makes computeScrollOffset return false, so an interrupted fling
                // never reaches settle and no listener call is made for it.
                mScroller.forceFinished(true);
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and shows later items; the int cast drops
                // the fractional part of each move.
                mScrollOffsetY = clampOffset(mScrollOffsetY + (int) (mLastTouchY - event.getY()));
                mLastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // Positive when the finger moves down; negated for the fling because downward
                // motion must lower the offset.
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // Bounded to [0, maxOffset], so a fling cannot carry past either end of the
                    // list.
                    mScroller.fling(0, mScrollOffsetY, 0, -velocity, 0, 0, 0, maxOffset());
                    // 甩动终点对齐到条目
                    mScroller.setFinalY(snap(mScroller.getFinalY()));
                } else {
                    mScroller.startScroll(0, mScrollOffsetY, 0, snap(mScrollOffsetY) - mScrollOffsetY);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // True while the Scroller runs and once more on the step where it finishes, so settle runs
        // once for each animation that reaches its end.
        if (mScroller.computeScrollOffset()) {
            mScrollOffsetY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    /**
     * 停止后对齐到条目，选中项改变时回调
     */
    private void settle() {
        int itemHeight = itemHeight();
        // 130 with 50 px rows rounds to 150, giving position 3.
        mScrollOffsetY = snap(mScrollOffsetY);
        int position = itemHeight == 0 ? 0 : mScrollOffsetY / itemHeight;
        // snap already clamps, but the range check still rejects an empty list, where position 0
        // does not exist.
        if (position != mSelectedItemPosition && position >= 0 && position < mData.size()) {
            mSelectedItemPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
            }
        }
    }

    private int snap(int offset) {
        int itemHeight = itemHeight();
        // Rounds to the nearest row, then clamps: 124 / 50 = 2.48 rounds to 2, giving 100.
        return clampOffset(Math.round(offset / (float) itemHeight) * itemHeight);
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private int maxOffset() {
        return Math.max(0, (mData.size() - 1) * itemHeight());
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
