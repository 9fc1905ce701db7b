/*
 * Measures a RecyclerView so it can wrap its content, by summing item sizes along the scroll
 * direction and taking the cross size from the first pass. Each item size comes from
 * measureFirstItem, which lays out the view at position 0, measures it with its margins and
 * returns it to the recycler. An EXACTLY spec in either dimension replaces the computed size with
 * the size the parent gives.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "FullyLinearLayoutManager";
    /**
     * A shared buffer that measureFirstItem fills with width and height. If a measurement throws,
     * it keeps the previous values.
     */
    private int[] measuredSize = new int[2];

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Since measureFirstItem always measures position 0, each pass adds the same size. For
        // example, in a vertical list, 3 items whose first row is 120 px tall with 10 px top and
        // bottom margins give a height of 3 × 140 = 420 px.
        for (int i = 0; i < getItemCount(); i++) {

            // Both specs are UNSPECIFIED, so rows with fixed sizes keep them and wrap-content rows
            // take their natural size, whatever the parent limits are.
            measureFirstItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            // Horizontal lists add widths and take the height from the first pass. Vertical lists
            // add heights and take the width from the first pass.
            if (getOrientation() == HORIZONTAL) {
                width = width + measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                height = height + measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // The cases have no break, but the cases after EXACTLY are empty, so only EXACTLY changes
        // the size. AT_MOST and UNSPECIFIED keep the summed value even if it is larger than the
        // limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        // With zero items the loop never runs, so any dimension not fixed by an EXACTLY spec is
        // measured as 0.
        setMeasuredDimension(width, height);
    }

    /**
     * 测量显示的第0项,保证能拿到View，并将其回收到recycler中
     *
     * @param recycler     RecyclerView的Recycler
     * @param i            当前项的位置（未使用，始终测量第0项）
     * @param widthSpec    RecyclerView的widthSpec参数
     * @param heightSpec   RecyclerView的heightSpec参数
     * @param measuredDimension 存储测量View的宽和高
     */
    private void measureFirstItem(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            // Taking the view from the recycler binds position 0 if needed, so its measured size
            // reflects the real data.
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                // Margins are added here so the summed size covers the space each row takes in the
                // list, not just its content.
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view is handed back so the layout pass that follows can reuse it instead of
                // creating it again.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
