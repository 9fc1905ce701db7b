/*
 * Badge TextView styled in code as a small rounded red pill, hidden until a positive count is set.
 * setTargetView places it over a target's top-right corner. It either adds the badge to the
 * target's FrameLayout parent, or swaps the target for a new FrameLayout that holds both the
 * target and the badge. setBadgeMargin adjusts its position inside that container.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 红点角标：setTargetView 把目标控件包进一个 FrameLayout，角标显示在其右上角；
 * 数量为 0 时隐藏，超过 99 显示 99+
 */
public class YCRedDotView extends TextView {

    public YCRedDotView(Context context) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dp2px(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp2px(16));
        setHeight(dp2px(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF3B30);
        background.setCornerRadius(dp2px(8));
        setBackgroundDrawable(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        setVisibility(GONE);
    }

    public void setTargetView(View target) {
        // Detaching from any previous parent first lets the badge move to a new target, and a null
        // target simply removes it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The container takes the target's old index and layout params, so the parent's layout
            // is unchanged, while the target fills the container.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(targetParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index);
            container.addView(target);
            container.addView(this);
        }
    }

    public void setBadgeCount(int count) {
        // Counts above 99 show "99+", and zero or negative counts hide the badge.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * 角标外边距，单位 dp
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // The cast relies on the FrameLayout params set in the constructor still being in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        setLayoutParams(params);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 4dp at density
        // 2.625 is 10.5, which becomes 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
