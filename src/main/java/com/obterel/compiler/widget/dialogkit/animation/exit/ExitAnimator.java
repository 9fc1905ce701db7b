/*
 * Shrinks the view to 0.3 scale while it fades to alpha 0.
 */
package com.obterel.compiler.widget.dialogkit.animation.exit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;

/**
 * 退出：缩小并淡出
 */
public class ExitAnimator extends BaseAnimator {

    @Override
    public void setAnimation(View view) {
        // The view keeps these end values until the next playOn or another reset restores it.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 1, 0.3f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.3f));
    }
}
