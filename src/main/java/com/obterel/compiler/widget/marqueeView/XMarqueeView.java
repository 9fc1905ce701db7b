/*
 * ViewFlipper that groups adapter items into vertical pages of mItemCount items, one child page
 * each, and flips between them with loaded in and out animations. setAdapter links the adapter and
 * builds the pages. Each later setData rebuilds them through refresh.
 */
package com.obterel.compiler.widget.marqueeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.obterel.compiler.R;

/**
 * 上下滚动的公告：每屏显示 marquee_count 条（默认 1），每 marquee_interval 毫秒（默认 3000）滚到下一屏
 */
public class XMarqueeView extends ViewFlipper {

    private final int mItemCount;
    private MarqueeViewAdapter mAdapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XMarqueeView);
        // Clamped to at least 1, so the paging loop in refresh always advances.
        mItemCount = Math.max(1, array.getInt(R.styleable.XMarqueeView_marquee_count, 1));
        setFlipInterval(array.getInt(R.styleable.XMarqueeView_marquee_interval, 3000));
        array.recycle();
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.compiler_marquee_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.compiler_marquee_out));
    }

    public void setAdapter(MarqueeViewAdapter adapter) {
        mAdapter = adapter;
        // Requires a non-null adapter. The link lets later setData calls rebuild this view.
        adapter.attach(this);
        refresh();
    }

    /** A single page (or none, before the data comes) stays put. */
    @Override
    public void showNext() {
        if (getChildCount() > 1) {
            super.showNext();
        }
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        // Rebuilds every page from scratch.
        removeAllViews();
        int total = mAdapter.getItemCount();
        // For example, 5 items with a count of 2 give pages [0, 1], [2, 3] and [4].
        for (int start = 0; start < total; start += mItemCount) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int position = start; position < Math.min(start + mItemCount, total); position++) {
                View item = mAdapter.onCreateView(this);
                // A height of 0 with weight 1 splits the page equally, so a short last page
                // spreads its items over the full height.
                page.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                mAdapter.onBindView(page, item, position);
            }
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
