/*
 * Reserves and paints per-item divider strips in a RecyclerView. For each child, dividerOf asks
 * the subclass for a Divider by layout position. getItemOffsets turns each side's dp width into
 * pixel spacing, and onDraw fills that same spacing with the side's color, trimmed by its
 * paddings. One shared Paint is recolored for each line.
 */
package com.obterel.compiler.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按条目位置给出分割线的装饰：子类在 getDivider 中返回每个位置的 Divider，
 * 各侧分割线的宽度作为条目的间距，并以其颜色绘制
 */
public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Divider divider = dividerOf(view);
        // The top offset is always 0; with density 3, a 1 dp bottom line gives a 3 px bottom
        // offset.
        outRect.set(width(divider.leftSideLine), 0, width(divider.rightSideLine), width(divider.bottomSideLine));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Divider divider = dividerOf(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // These bounds include the child's margins, so the lines fall in the offset area that
            // getItemOffsets reserved outside them.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (width(divider.leftSideLine) > 0) {
                // The left strip fills the offset to the child's left, shortened at the top by
                // startPadding and at the bottom by endPadding.
                drawLine(c, divider.leftSideLine, left - width(divider.leftSideLine), top + dp2px(divider.leftSideLine.startPaddingDp),
                        left, bottom - dp2px(divider.leftSideLine.endPaddingDp));
            }
            if (width(divider.rightSideLine) > 0) {
                drawLine(c, divider.rightSideLine, right, top + dp2px(divider.rightSideLine.startPaddingDp),
                        right + width(divider.rightSideLine), bottom - dp2px(divider.rightSideLine.endPaddingDp));
            }
            if (width(divider.bottomSideLine) > 0) {
                // The bottom strip runs along the child's width, inset from the left by
                // startPadding and from the right by endPadding.
                drawLine(c, divider.bottomSideLine, left + dp2px(divider.bottomSideLine.startPaddingDp), bottom,
                        right - dp2px(divider.bottomSideLine.endPaddingDp), bottom + width(divider.bottomSideLine));
            }
        }
    }

    private Divider dividerOf(View view) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        Divider divider = getDivider(position);
        // A null result is treated as an empty Divider, giving zero offsets and no drawing.
        return divider == null ? new Divider() : divider;
    }

    private void drawLine(Canvas c, Divider.SideLine line, int left, int top, int right, int bottom) {
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }

    private int width(Divider.SideLine line) {
        // A missing line or one with isHave false gives 0, which both removes the spacing and
        // skips the drawing.
        return line == null || !line.isHave ? 0 : dp2px(line.widthDp);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which
        // truncates to 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
