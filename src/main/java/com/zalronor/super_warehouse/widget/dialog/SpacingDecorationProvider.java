/*
 * Supplies a divider for each item in a list laid out through DividerItemDecoration, choosing side
 * lines by the item's column within rows of three.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;

import com.obterel.compiler.widget.divider.Divider;
import com.obterel.compiler.widget.decoration.DividerDecoration.DividerBuilder;
import com.obterel.compiler.widget.divider.DividerItemDecoration;

/**
 * 每行3个，position 0 不设间距
 */
public class SpacingDecorationProvider extends DividerItemDecoration {

    public SpacingDecorationProvider(Context context) {
        super(context);
    }

    @Override
    public Divider getDivider(int position) {
        // Position 0 gets an empty divider, so the cycle starts at 1: positions 1, 2 and 3 fall
        // into cases 1, 2 and 0 and form one row.
        if (position == 0) {
            return new DividerBuilder().create();
        }
        // For example, position 4 gives 4 % 3 = 1, so the side values are left 15, right 5 and
        // bottom 15. A negative position gives a negative remainder, reaches default and returns
        // null.
        switch (position % 3) {
            case 1:
                return new DividerBuilder().setLeftSideLine(true, 0, 15, 0, 0).setRightSideLine(true, 0, 5, 0, 0).setBottomSideLine(true, 0, 15, 0, 0).create();
            case 2:
                return new DividerBuilder().setLeftSideLine(true, 0, 10, 0, 0).setRightSideLine(true, 0, 10, 0, 0).setBottomSideLine(true, 0, 15, 0, 0).create();
            case 0:
                return new DividerBuilder().setLeftSideLine(true, 0, 5, 0, 0).setRightSideLine(true, 0, 15, 0, 0).setBottomSideLine(true, 0, 15, 0, 0).create();
            default:
                return null;
        }
    }
}
