/*
 * Reserves a strip after each RecyclerView item (at the bottom when the orientation is vertical,
 * at the right otherwise) and paints a solid-color rectangle into it. DividerBuilder collects the
 * size, color, orientation, paddings and the last-item flag, and build() passes itself to the
 * private constructor. The decoration keeps that builder and reads its fields on every offset and
 * draw pass, so setters called after build() still take effect, except color, which is copied
 * once. The side-line setters and create() fill a separate Divider object that the decoration
 * never reads.
 */
package com.obterel.compiler.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.widget.divider.Divider;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Orientation is compared against this value only, so any other orientation value is treated
     * as horizontal.
     */
    private static final int VERTICAL_ORIENTATION = LinearLayoutManager.VERTICAL;

    /**
     * Held by reference and read on each layout and draw pass.
     */
    private DividerBuilder builder;
    /**
     * The initial gray is replaced by builder.color in the constructor.
     */
    private ColorDrawable dividerDrawable = new ColorDrawable(0xFF888888);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so an early return below leaves the item with no divider
        // space.
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Requires an attached adapter. Here getAdapter() is dereferenced without a null check.
        int rvItemCount = parent.getAdapter().getItemCount();
        // Example: with 10 items and drawLastItem false, the item at position 9 returns here with
        // zero offsets.
        if (!builder.drawLastItem && position == rvItemCount - 1) {
            return;
        }

        if (builder.orientation == VERTICAL_ORIENTATION) {
            // dividerSize is used as raw pixels, while the paddings in onDraw are converted from
            // dp.
            outRect.set(0, 0, 0, builder.dividerSize);
        } else {
            outRect.set(0, 0, builder.dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Paired with restore() at the end, so canvas state changes cannot leak to other
        // decorations.
        c.save();
        int childrenCount = parent.getChildCount();
        // With drawLastItem off, the last attached child gets no divider drawn when it is the
        // final adapter item, mirroring the skipped offset in getItemOffsets.
        if (!builder.drawLastItem && childrenCount > 0
                && parent.getChildAdapterPosition(parent.getChildAt(childrenCount - 1)) == parent.getAdapter().getItemCount() - 1) {
            childrenCount--;
        }

        for (int i = 0; i < childrenCount; i++) {
            final View child = parent.getChildAt(i);
            // Adding the view translation keeps the divider moving with items during item
            // animations.
            int translationX = (int) ViewCompat.getTranslationX(child);
            int translationY = (int) ViewCompat.getTranslationY(child);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            if (builder.orientation == VERTICAL_ORIENTATION) {
                // In a vertical list the divider spans the child's full width including margins,
                // inset by the dp paddings. Example: with left 0, no margin and startPadding 16 at
                // density 2, left is 32.
                left = child.getLeft() - layoutParams.leftMargin + translationX + DimenUtils.dp2px(builder.startPadding);
                // Starts at the outer edge of the bottom margin, which is inside the gap reserved
                // by getItemOffsets.
                top = child.getBottom() + layoutParams.bottomMargin + translationY;
                right = child.getRight() + layoutParams.rightMargin + translationX - DimenUtils.dp2px(builder.endPadding);
                bottom = top + builder.dividerSize;
            } else {
                top = child.getTop() - layoutParams.topMargin + DimenUtils.dp2px(builder.topPadding);
                bottom = child.getBottom() + layoutParams.bottomMargin+ translationY - DimenUtils.dp2px(builder.bottomPadding);
                // In a horizontal list the divider sits just past the right margin, in the gap
                // reserved by getItemOffsets.
                left = child.getRight() + layoutParams.rightMargin + translationX;
                right = left + builder.dividerSize;
            }

            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(c);
        }

        c.restore();
    }

    private DividerDecoration(DividerBuilder builder) {
        // Color is applied once here, so later setColor calls on the builder do not change this
        // decoration.
        dividerDrawable.setColor(builder.color);
        this.builder = builder;
    }

    public static class DividerBuilder {
        /**
         * Defaults: a 1px gray vertical divider with no padding, also drawn after the last item.
         */
        private int dividerSize = 1;
        private int color = 0xFF888888;
        private int orientation = VERTICAL_ORIENTATION;
        private int startPadding;
        private int endPadding;
        private int topPadding;
        private int bottomPadding;
        private boolean drawLastItem = true;

        public DividerBuilder setBottomPadding(int bottomPadding) {
            this.bottomPadding = bottomPadding;
            return this;
        }

        public DividerBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerBuilder setDividerSize(int size) {
            this.dividerSize = size;
            return this;
        }

        public DividerBuilder setStartPadding(int startPadding) {
            this.startPadding = startPadding;
            return this;
        }

        public DividerBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public DividerBuilder setEndPadding(int endPadding) {
            this.endPadding = endPadding;
            return this;
        }

        public DividerBuilder setTopPadding(int topPadding) {
            this.topPadding = topPadding;
            return this;
        }

        public DividerBuilder setDrawLastItem(boolean drawLastItem) {
            this.drawLastItem = drawLastItem;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }

        /**
         * A single Divider instance belongs to each builder. The side-line setters replace its
         * SideLine fields in place.
         */
        private final Divider divider = new Divider();

        public DividerBuilder setLeftSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            divider.leftSideLine = new Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
            return this;
        }

        public DividerBuilder setRightSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            divider.rightSideLine = new Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
            return this;
        }

        public DividerBuilder setBottomSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            divider.bottomSideLine = new Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
            return this;
        }

        /** 按条目给出分割线时（DividerItemDecoration.getDivider）用 */
        public Divider create() {
            // Returns the same instance on every call, so later side-line setter calls also change
            // a Divider returned earlier.
            return divider;
        }
    }
}
