/*
 * Plays a short shrink animation on each lit star when BaseRatingBar calls onRatingShown;
 * everything else comes from the base class.
 */
package com.obterel.compiler.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 评分变化时已点亮的星星做一次缩放动画
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRatingShown() {
        // Math.ceil counts a partly lit star, so a rating of 2.5 animates children 0 to 2; the
        // child-count bound keeps the index inside the bar.
        for (int i = 0; i < getChildCount() && i < Math.ceil(getRating()); i++) {
            View star = getChildAt(i);
            // Each star starts at 1.2x and shrinks to 1x around its own center over 150 ms.
            ScaleAnimation scale = new ScaleAnimation(1.2f, 1f, 1.2f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(150);
            star.startAnimation(scale);
        }
    }
}
