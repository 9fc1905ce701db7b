/*
 * Item decoration for a two-column grid: each cell gets a 1-unit light grey bottom line, and cells
 * at even positions also get a right line that separates the two columns.
 */
package com.zalronor.super_warehouse.widget;

import android.content.Context;
import android.graphics.Color;

import com.obterel.compiler.widget.decoration.DividerDecoration.DividerBuilder;
import com.obterel.compiler.widget.divider.Divider;
import com.obterel.compiler.widget.divider.DividerItemDecoration;

/**
 * 两列的活动格子：左列右边、每格下边各一条 1dp 的分隔线，左右两列交替
 */
public class AlternatingIndicatorProvider extends DividerItemDecoration {

    private static final int LINE_COLOR = Color.parseColor("#EEEEEE");

    public AlternatingIndicatorProvider(Context context) {
        super(context);
    }

    @Override
    public Divider getDivider(int position) {
        DividerBuilder builder = new DividerBuilder().setBottomSideLine(true, LINE_COLOR, 1, 0, 0);
        // Even positions, such as 0, 2 and 4, are the left column; odd cells get only the bottom
        // line.
        if (position % 2 == 0) {
            builder.setRightSideLine(true, LINE_COLOR, 1, 0, 0);
        }
        return builder.create();
    }
}
