/*
 * Builds one TextView tab per page of a ViewPager's adapter inside a horizontal LinearLayout, and
 * keeps tab colors, scroll position and an underline indicator in step with the pager.
 * setViewPager registers this view as the page listener and rebuilds the tabs. onPageScrolled then
 * supplies the position and fraction that both scrollToCurrentTab and onDraw read, while
 * onPageSelected recolors the titles. Tab clicks go back to the pager through setCurrentTab.
 */
package com.obterel.compiler.widget.tabLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.R;

/**
 * 跟随 ViewPager 的滑动标签栏，标题取自适配器的 getPageTitle，选中项下方画指示条。
 * tabSpaceEqual 为 true 时各标签平分宽度，否则按文字宽度排开并可横向滚动。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tabs in adapter order, so the tab index equals the page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    /**
     * Indicator width in pixels; the default -1, or any value of zero or less, spans the whole
     * tab.
     */
    private final int mIndicatorWidth;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mTextSize;
    private final int mTabPadding;
    private boolean mTabSpaceEqual;

    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * Fraction 0..1 of the way from mCurrentTab to the next page, as reported by onPageScrolled.
     */
    private float mCurrentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets weighted tabs stretch to the visible width; drawing must stay
        // enabled because the indicator is painted in onDraw.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorPaint.setColor(array.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, 0xFFFF4A3F));
        mIndicatorHeight = array.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(2));
        mIndicatorWidth = array.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        mTextSelectColor = array.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xFF222222);
        mTextUnselectColor = array.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF888888);
        mTextSize = array.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(14));
        mTabSpaceEqual = array.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        mTabPadding = array.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, dp2px(15));
        array.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing before adding keeps repeat calls from registering this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // A missing adapter yields zero tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine();
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            CharSequence title = adapter.getPageTitle(i);
            tabView.setText(title == null ? "" : title);
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            mTabsContainer.addView(tabView);
        }
        // The current item is read after the tabs exist, so the colors match the pager at rebuild
        // time.
        applyTabLayout();
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        applyTabLayout();
    }

    private void applyTabLayout() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tabView = mTabsContainer.getChildAt(i);
            tabView.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Zero width with weight 1 splits the row evenly; wrap content sizes each tab by its
            // text plus padding.
            tabView.setLayoutParams(mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentTab(int currentTab) {
        // Only the field and the pager change here; recoloring waits for the pager's
        // onPageSelected.
        mCurrentTab = currentTab;
        mViewPager.setCurrentItem(currentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe the position is the left page of the pair, so mCurrentTab can differ from
        // the selected page.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) mTabsContainer.getChildAt(i);
            tabView.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // 当前标签保持在中间
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centers the tab; left 300, width 100 in a 400 px view at offset 0 gives 300 - 150 = 150,
        // and HorizontalScrollView clamps out-of-range values.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null || mIndicatorHeight <= 0) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // Both edges move toward the next tab; current 0..100 and next 100..180 at offset 0.5 give
        // 50..140.
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2f;
            left = center - mIndicatorWidth / 2f;
            right = center + mIndicatorWidth / 2f;
        }
        int height = getHeight();
        // The canvas already carries the scroll offset, so container coordinates line up with the
        // tabs.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 15 dp at density 2.75 gives
        // 41.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
