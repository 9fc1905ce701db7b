/*
 * Horizontal bar of equal-width tabs, each an icon-over-title cell built from BottomTabItem data.
 * setBottomTabData rebuilds the cells and reapplies the current selection. A tab click first asks
 * the registered callback; if it returns true, or no callback is set, setCurrentTab restyles every
 * cell. setupWithViewPager wraps either public listener in the private TabCallback and forwards
 * the pager's page selections to it. Nothing here calls setCurrentTab on a page change or moves
 * the pager on a click.
 */
package com.obterel.compiler.widget.costomBottomTab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每项上图下文，点击时先问监听是否切换，再跟随 ViewPager 的页面
 */
public class CustomBottomTabLayout extends LinearLayout {

    /**
     * Copy of the items last passed to setBottomTabData. Its indexes match the child cell indexes,
     * which setCurrentTab relies on when it reads both.
     */
    private final List<BottomTabItem> mTabItems = new ArrayList<>();
    /**
     * Index of the highlighted tab. It survives setBottomTabData when the new list still has that
     * index.
     */
    private int mCurrentTab;
    /**
     * Stays null until setupWithViewPager runs. While it is null, every click switches tabs.
     */
    private TabCallback mCallback;

    public CustomBottomTabLayout(Context context) {
        this(context, null);
    }

    public CustomBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the bar. Each cell
     * holds the ImageView at child 0 and the TextView at child 1, and setCurrentTab casts children
     * by that order.
     */
    public void setBottomTabData(List<BottomTabItem> tabItems) {
        mTabItems.clear();
        mTabItems.addAll(tabItems);
        removeAllViews();
        // Icon size is 24dp in pixels: at density 3, dp2px gives (int) 72.5, which is 72 px.
        int iconSize = dp2px(24);
        for (int i = 0; i < mTabItems.size(); i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(0, dp2px(4), 0, dp2px(4));
            ImageView icon = new ImageView(getContext());
            tabView.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setText(mTabItems.get(i).title);
            tabView.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Width 0 with weight 1 splits the bar evenly among all tabs.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 监听返回 true 时才切换到该项
                    if (mCallback == null || mCallback.onTab(position)) {
                        setCurrentTab(position);
                    }
                }
            });
        }
        // Keeps the previous selection if it is still in range, otherwise falls back to 0. With an
        // empty list, index 0 is only stored because there are no cells to style.
        setCurrentTab(mCurrentTab < mTabItems.size() ? mCurrentTab : 0);
    }

    /**
     * Stores position, then restyles every cell: the matching cell gets its selected Drawable or
     * icon resource and selected color, and the others get normal ones. A position outside
     * 0..count-1 leaves every cell unselected. The color fields must be valid color resource ids
     * for ContextCompat.getColor.
     */
    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            BottomTabItem item = mTabItems.get(i);
            LinearLayout tabView = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tabView.getChildAt(0);
            TextView title = (TextView) tabView.getChildAt(1);
            boolean selected = i == position;
            if (selected) {
                if (item.selectedIcon != null) {
                    icon.setImageDrawable(item.selectedIcon);
                } else {
                    icon.setImageResource(item.selectedIconRes);
                }
            } else {
                if (item.normalIcon != null) {
                    icon.setImageDrawable(item.normalIcon);
                } else {
                    icon.setImageResource(item.normalIconRes);
                }
            }
            title.setTextColor(ContextCompat.getColor(getContext(), selected ? item.selectedColorRes : item.normalColorRes));
            // Sets the selected view state, so state-dependent drawables on the cell update too.
            tabView.setSelected(selected);
        }
    }

    /**
     * The listener must be non-null, because both tab clicks and page changes call it without a
     * check.
     */
    public void setupWithViewPager(ViewPager viewPager, final OnTabSelectListener listener) {
        setup(viewPager, new TabCallback() {
            @Override
            public boolean onTab(int position) {
                return listener.onTabSelect(position);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    /**
     * Same wiring as the other overload, for OnTabClickListener.
     */
    public void setupWithViewPager(ViewPager viewPager, final OnTabClickListener listener) {
        setup(viewPager, new TabCallback() {
            @Override
            public boolean onTab(int position) {
                return listener.onTabClick(position);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    /**
     * Each call replaces mCallback but adds another page listener to the pager. After repeated
     * calls, the earlier listeners still receive page events.
     */
    private void setup(ViewPager viewPager, final TabCallback callback) {
        mCallback = callback;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(position);
            }
        });
    }

    private int dp2px(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 4dp at density 2.75 is 11 +
        // 0.5 = 11.5, which truncates to 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Common shape that both public listener types are wrapped into, so the click handler and the
     * page listener share one path.
     */
    private interface TabCallback {
        boolean onTab(int position);

        void onPageSelected(int position);
    }

    public interface OnTabSelectListener {
        /**
         * @return 是否切换到该项
         */
        boolean onTabSelect(int position);

        void onPageSelected(int position);
    }

    public interface OnTabClickListener {
        /**
         * @return 是否切换到该项
         */
        boolean onTabClick(int position);

        void onPageSelected(int position);
    }
}
