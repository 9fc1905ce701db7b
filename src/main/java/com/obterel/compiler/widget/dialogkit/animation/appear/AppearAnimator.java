/*
 * Fades the view in from alpha 0 while both axes scale from 0.1 to 1 together, over the inherited
 * 500 ms.
 */
package com.obterel.compiler.widget.dialogkit.animation.appear;

import android.animation.ObjectAnimator;
import android.view.View;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;

/**
 * 出现：从中心放大并淡入
 */
public class AppearAnimator extends BaseAnimator {

    @Override
    public void setAnimation(View view) {
        // All three animators start together, so the view grows about its pivot while it becomes
        // opaque.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1));
    }
}
