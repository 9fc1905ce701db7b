/*
 * ViewGroup that places its children left to right and wraps to a new row when the next child
 * would overflow the width. It also keeps a single selection among them. setAdapter rebuilds the
 * children from a FlowAdapter and wires each click to select, which stores the index and sets
 * every child's selected flag. applyTagStyle gives a TextView colors and a background that follow
 * that flag. onMeasure and onLayout apply the same wrapping rule, so the measured size matches
 * where the children are placed.
 */
package com.obterel.compiler.widget.autoFlowLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 流式标签：从左到右排列，放不下换行；单选，点击的标签成为选中项
 */
public class AutoFlowLayout extends ViewGroup {

    /**
     * Index of the selected tag, or -1 before any selection.
     */
    private int mSelectPos = -1;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按适配器放入标签并选中 selectPos
     */
    public void setAdapter(FlowAdapter adapter, int selectPos) {
        // Existing tags are dropped, so each call fully replaces the contents.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.createTagView(i);
            // Each listener captures its own position copy, so a click selects the index the tag
            // had when it was created.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tagView);
        }
        // An out-of-range selectPos selects no child but is still returned by getSelectPos.
        select(selectPos);
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    /**
     * 标签样式：未选中灰边灰字，选中主题色边与字
     */
    public void applyTagStyle(Context context, TextView textView) {
        float density = context.getResources().getDisplayMetrics().density;
        int selectedColor = 0xFFFF4A3F;
        int normalColor = 0xFF666666;
        // The empty state array matches any state, so it must come after the selected entry, or
        // selected tags would get the normal color.
        textView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundStroke(selectedColor, density));
        background.addState(new int[]{}, roundStroke(0xFFDDDDDD, density));
        textView.setBackgroundDrawable(background);
        int horizontal = (int) (12 * density);
        int vertical = (int) (5 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
    }

    private static GradientDrawable roundStroke(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        // The stroke width is one dp truncated to whole pixels; for example, density 2.75 gives
        // 2px.
        drawable.setStroke((int) density, color);
        drawable.setCornerRadius(14 * density);
        return drawable;
    }

    /**
     * Every child is updated, so at most one is selected at a time.
     */
    private void select(int position) {
        mSelectPos = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width never forces a wrap; otherwise the limit is the given width minus
        // horizontal padding.
        int widthLimit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against the full spec with no space marked as used, so each
            // one may be as wide as the whole layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only if it already holds a child, so a child wider than the limit still
            // gets a row of its own. For example, with limit 300 and children 120 wide, the third
            // child starts a new row because 240 + 120 exceeds 300.
            if (lineWidth + childWidth > widthLimit && lineWidth > 0) {
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is added after the loop, because the break inside only closes a row when a
        // later child overflows it.
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;
        // resolveSize lets an exact or at-most parent spec override the content size.
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This limit is measured from the left edge and x starts at the left padding, so the wrap
        // test matches the padding-free limit used in onMeasure.
        int widthLimit = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + childWidth > widthLimit && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, while the full slot width, margins
            // included, advances x.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Together these overrides ensure children carry MarginLayoutParams, which the casts in
     * onMeasure and onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
