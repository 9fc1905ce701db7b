/*
 * Draws a vertical timeline in a strip reserved at the left of every item: one marker per attached
 * child, plus line segments above and below it. TimelineBuilder collects colors, sizes, drawables
 * and a marker position mode. build() hands the builder to the private constructor, where
 * initPaints derives the paints, radii and offset once, so later builder changes reach only the
 * fields onDraw reads directly. The first adapter item gets a head marker, either headDrawable or
 * a filled dot with a translucent ring. Other items get dotDrawable or a plain dot. Each marker's
 * half-height sets where the line segments stop.
 */
package com.obterel.compiler.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.DimenUtils;

public class TimelineDecoration extends RecyclerView.ItemDecoration {

    /**
     * Values for setPosition. Any value other than POSITION_LOWER centers the marker vertically.
     */
    public static final int POSITION_LOWER = 0;
    public static final int POSITION_CENTER = 1;

    /**
     * Both constants are in dp and are converted to pixels in initPaints.
     */
    private static final int DEFAULT_RING_WIDTH = 2;
    private static final int DEFAULT_LINE_GAP = 4;
    private TimelineBuilder builder;
    private Paint dotPaint;
    private Paint headPaint;
    private Paint linePaint;
    private Paint ringPaint;
    private int dotRadius;
    private int ringRadius;
    private int lineGap;
    /**
     * Width of the left strip reserved for every item, in pixels.
     */
    private int leftOffset;

    private void initPaints() {
        // dotCenterX and lineOffset are used as given, with no dp conversion.
        leftOffset = builder.dotCenterX + builder.lineOffset;
        dotRadius = builder.dotRadius;
        // The ring extends 2dp beyond the dot. Example: dotRadius 6 at density 2 gives ringRadius
        // 10.
        ringRadius = dotRadius + DimenUtils.dp2px(DEFAULT_RING_WIDTH);
        lineGap = DimenUtils.dp2px(DEFAULT_LINE_GAP);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(builder.lineColor);
        linePaint.setStrokeWidth(builder.lineWidth);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(builder.dotColor);

        headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headPaint.setStyle(Paint.Style.FILL);
        headPaint.setColor(builder.headColor);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring stroke is a fixed 5px and does not scale with density.
        ringPaint.setStrokeWidth(5);
        ringPaint.setColor(ColorUtils2.withAlpha(0.3F, builder.headColor));
    }

    /**
     * Every item gets the same left inset, so the whole list shifts right by dotCenterX plus
     * lineOffset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // reserve room on the left for the timeline
        outRect.set(leftOffset, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        int childrenCount = parent.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Undoes the inset from getItemOffsets. Example: with dotCenterX 40 and lineOffset 10,
            // a child laid out at left 50 with no margin gives x 40, which equals dotCenterX.
            int childCenterX = child.getLeft() - layoutParams.leftMargin - builder.lineOffset;
            // The upper segment starts lineGap above the child's top edge.
            int childCenterYOriginal = child.getTop() - lineGap;
            int childCenterY = child.getBottom() - layoutParams.bottomMargin;
            // Centered mode. Example: bottom 300, no margin and height 100 give a center y of 250.
            childCenterY -= child.getHeight() / 2;
            if (builder.position == POSITION_LOWER) {
                // Lower mode places the marker two-thirds of the height up from the bottom. The
                // division truncates first: height 100 gives 100/3*2 = 66, so y is 234.
                childCenterY = child.getBottom() - layoutParams.bottomMargin - child.getHeight() / 3 * 2;
            }

            // Adapter position, not child index, decides which item is the first (head) and which
            // is the last.
            int position = parent.getChildAdapterPosition(child);
            int mark = 0;
            if (position == 0) {
                if (builder.headDrawable != null) {
                    int left = builder.dotCenterX - builder.headDrawable.getIntrinsicWidth() / 2;
                    int top = childCenterY - builder.headDrawable.getIntrinsicHeight() / 2;
                    int right = left + builder.headDrawable.getIntrinsicWidth();
                    int bottom = top + builder.headDrawable.getIntrinsicHeight();
                    builder.headDrawable.setBounds(left, top, right, bottom);
                    builder.headDrawable.draw(c);
                    // Half the drawable's height, so the line segments stop that far from the
                    // center plus lineGap.
                    mark = builder.headDrawable.getIntrinsicHeight() / 2;
                } else {
                    c.drawCircle(childCenterX, childCenterY, dotRadius, headPaint);
                    c.drawCircle(childCenterX, childCenterY, ringRadius, ringPaint);
                    // The ring's radius, not the dot's, bounds the line segments for a drawn head.
                    mark = ringRadius;
                }
            } else if (builder.dotDrawable != null) {
                mark = builder.dotDrawable.getIntrinsicHeight() / 2;
                int left = builder.dotCenterX - builder.dotDrawable.getIntrinsicWidth() / 2;
                int top = childCenterY - builder.dotDrawable.getIntrinsicHeight() / 2;
                int right = left + builder.dotDrawable.getIntrinsicWidth();
                int bottom = top + builder.dotDrawable.getIntrinsicHeight();
                builder.dotDrawable.setBounds(left, top, right, bottom);
                builder.dotDrawable.draw(c);
            } else {
                c.drawCircle(childCenterX, childCenterY, dotRadius, dotPaint);
                mark = dotRadius;
            }

            // line above the marker, except for the first item
            if (position > 0) {
                c.drawLine(childCenterX, childCenterYOriginal, childCenterX, childCenterY - mark - lineGap, linePaint);
            }

            // line below the marker, except for the last item
            if (position < parent.getAdapter().getItemCount() - 1) {
                // Requires a non-null adapter. The segment ends at the outer edge of the child's
                // bottom margin.
                c.drawLine(childCenterX, childCenterY + mark + lineGap, childCenterX, child.getBottom() - layoutParams.bottomMargin, linePaint);
            }
        }

        c.restore();
    }

    private TimelineDecoration(TimelineBuilder builder) {
        this.builder = builder;
        // Must run after the builder is assigned, because every derived value reads builder
        // fields.
        initPaints();
    }

    public static class TimelineBuilder {

        /**
         * Unset int fields stay 0: colors become fully transparent and a line width of 0 draws a
         * hairline stroke.
         */
        private int dotColor;
        private int dotRadius;
        private int headColor;
        private Drawable headDrawable;
        private Context context;

        private int lineColor;
        private int lineWidth;
        private int lineOffset;

        private int dotCenterX;
        private int position;
        private Drawable dotDrawable;

        public TimelineBuilder(Context context) {
            this.context = context;
        }

        public TimelineBuilder setDotDrawable(Drawable drawable) {
            dotDrawable = drawable;
            return this;
        }

        public TimelineBuilder setHeadDrawable(Drawable drawable) {
            headDrawable = drawable;
            return this;
        }

        public TimelineBuilder setHeadColor(int color) {
            headColor = color;
            return this;
        }

        public TimelineBuilder setDotCenterX(int x) {
            dotCenterX = x;
            return this;
        }

        public TimelineBuilder setLineColor(int color) {
            lineColor = color;
            return this;
        }

        public TimelineBuilder setLineWidth(int width) {
            lineWidth = width;
            return this;
        }

        public TimelineBuilder setDotRadius(int radiusDP) {
            dotRadius = radiusDP;
            return this;
        }

        public TimelineBuilder setLineOffset(int lineOffset) {
            this.lineOffset = lineOffset;
            return this;
        }

        public TimelineBuilder setDotColor(int color) {
            dotColor = color;
            return this;
        }

        /**
         * Expects POSITION_LOWER or POSITION_CENTER.
         */
        public TimelineBuilder setPosition(int pos) {
            position = pos;
            return this;
        }

        public TimelineDecoration build() {
            return new TimelineDecoration(this);
        }
    }
}
