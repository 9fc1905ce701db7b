/*
 * Gives each grid cell offsets so every gap between columns and both outer edges equal spacing,
 * with spacing below each item, while items spanning the whole row get none. The column comes from
 * staggered or grid layout params when present, otherwise from the adapter position.
 */
package com.zalronor.super_warehouse.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多列列表的间距：列与列之间、左右两边和每项下面都是 spacing；占满一行的项（如列表头）不加
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int column;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan()) {
                // Full-span items return before any offset is set, so they sit flush.
                return;
            }
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            if (((GridLayoutManager.LayoutParams) params).getSpanSize() == spanCount) {
                return;
            }
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        } else {
            // This fallback assumes every item takes one span: position 5 with spanCount 2 lands
            // in column 1.
            column = parent.getChildAdapterPosition(view) % spanCount;
        }
        // Left shrinks and right grows with the column, so every cell gives up the same width.
        // With spacing 12 and spanCount 3, column 0 gets left 12 and right 4, column 1 gets 8 and
        // 8, and column 2 gets 4 and 12, so each inner gap is 4+8 = 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
