/*
 * Pops the view in: it scales from 0.5 past 1.05 and back through 0.95 to rest at 1, over 700 ms.
 */
package com.obterel.compiler.widget.dialogkit.animation.enter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;

/**
 * 弹入：由小放大并回弹，同时淡入
 */
public class EnterAnimator extends BaseAnimator {

    public EnterAnimator() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        // The values are evenly spaced keyframes, so alpha reaches 1 after the first third and
        // holds there.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1));
    }
}
