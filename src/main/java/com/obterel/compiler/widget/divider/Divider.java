/*
 * Holds one item's dividers: left, right and bottom side lines, with no top line. A null field
 * means no line on that side.
 */
package com.obterel.compiler.widget.divider;

/**
 * 一个条目四周的分割线（为空表示该侧没有），由 DividerBuilder.create() 得到
 */
public class Divider {

    public SideLine leftSideLine;
    public SideLine rightSideLine;
    public SideLine bottomSideLine;

    /**
     * 一侧的分割线：颜色、宽度与两端留白（dp）
     */
    public static class SideLine {
        /**
         * False means no line and no spacing on this side, even when the SideLine object exists.
         */
        public final boolean isHave;
        public final int color;
        public final float widthDp;
        public final float startPaddingDp;
        public final float endPaddingDp;

        public SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
