/*
 * Horizontal row of star ImageViews, configured from attributes: 5 stars, step 1, minimum 0, 20 dp
 * size and 2 dp padding by default. setRating clamps the value, repaints filled and empty stars,
 * then calls the onRatingShown hook and the listener. Unless the bar is an indicator, touch down,
 * move and up are mapped to a rating through ratingAt and passed to setRating.
 */
package com.obterel.compiler.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obterel.compiler.R;

/**
 * 星级评分条：一排星星，点击或滑动到第 n 颗星即评 n 分（按 stepSize 向上取整），
 * 最低为 minimumStars 分。isIndicator 为 true 时只显示不响应触摸。
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private final int mNumStars;
    private final float mStepSize;
    private final float mMinimumStars;
    private final boolean mIsIndicator;
    private final Drawable mEmptyDrawable;
    private final Drawable mFilledDrawable;
    /**
     * Starting at -1 means that, with the default limits, the constructor's first setRating always
     * differs and paints the stars.
     */
    private float mRating = -1;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
        mNumStars = array.getInt(R.styleable.BaseRatingBar_srb_numStars, 5);
        mStepSize = array.getFloat(R.styleable.BaseRatingBar_srb_stepSize, 1f);
        mMinimumStars = array.getFloat(R.styleable.BaseRatingBar_srb_minimumStars, 0f);
        mIsIndicator = array.getBoolean(R.styleable.BaseRatingBar_srb_isIndicator, false);
        int starSize = array.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starSize, dp2px(20));
        int starPadding = array.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starPadding, dp2px(2));
        Drawable empty = array.getDrawable(R.styleable.BaseRatingBar_srb_drawableEmpty);
        Drawable filled = array.getDrawable(R.styleable.BaseRatingBar_srb_drawableFilled);
        float rating = array.getFloat(R.styleable.BaseRatingBar_srb_rating, 0f);
        array.recycle();
        mEmptyDrawable = empty != null ? empty : getResources().getDrawable(R.drawable.compiler_star_empty);
        mFilledDrawable = filled != null ? filled : getResources().getDrawable(R.drawable.compiler_star_filled);
        // One child per star; margins on both sides leave 2 × starPadding between neighbouring
        // stars.
        for (int i = 0; i < mNumStars; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(starSize, starSize);
            params.leftMargin = starPadding;
            params.rightMargin = starPadding;
            addView(star, params);
        }
        setRating(rating);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    public void setRating(float rating) {
        // Clamps to [minimumStars, numStars]. The minimum is applied last, so it wins if it
        // exceeds numStars.
        if (rating > mNumStars) {
            rating = mNumStars;
        }
        if (rating < mMinimumStars) {
            rating = mMinimumStars;
        }
        // An unchanged value causes no repaint and no listener call, so repeated moves over one
        // step are ignored.
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        // Star i is filled when i < ceil(rating), so 2.5 fills stars 0, 1 and 2. Each star gets
        // its own mutated copy so that their states stay separate.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.ceil(rating)
                    ? mFilledDrawable.getConstantState().newDrawable().mutate()
                    : mEmptyDrawable.getConstantState().newDrawable().mutate());
        }
        // The hook runs after the stars are repainted and before the listener.
        onRatingShown();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating);
        }
    }

    public float getRating() {
        return mRating;
    }

    /**
     * 评分显示更新之后调用，子类可加动画
     */
    protected void onRatingShown() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) {
            // Returning false leaves the touch unconsumed.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()));
                // Returning true keeps MOVE and UP events coming for this gesture.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 触点所在的星（含左侧所有星）按 stepSize 取整后的分数
     */
    private float ratingAt(float x) {
        // Scans from the right for the first star whose left edge is at or before x, so a touch in
        // the gap between stars counts as a full fraction of the star before it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            android.view.View star = getChildAt(i);
            if (x >= star.getLeft()) {
                // max(1, width) avoids dividing by zero before layout.
                float fraction = Math.min(1f, (x - star.getLeft()) / Math.max(1, star.getWidth()));
                float steps = (float) Math.ceil(fraction / mStepSize);
                // For example, with step 0.5, a 60 px star at index 2 and x 20 px past its left
                // edge: 0.333 / 0.5 rounds up to 1, giving 2.5. A touch exactly on the edge still
                // gives i + step.
                return i + Math.max(mStepSize, steps * mStepSize);
            }
        }
        // A touch left of the first star gives 0, which setRating raises to minimumStars.
        return 0;
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel, like the divider's conversion: 20 dp at density 2 gives
        // 40.5, which truncates to 40.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
