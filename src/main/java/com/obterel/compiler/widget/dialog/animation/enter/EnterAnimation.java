/*
 * Show animation that grows the view from half size, overshoots to 1.05, dips to 0.95 and settles
 * at 1 while fading in. The constructor sets duration to 700.
 */
package com.obterel.compiler.widget.dialog.animation.enter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.obterel.compiler.widget.dialog.animation.BaseAnimation;

/**
 * 弹入：由小放大并回弹，同时淡入
 */
public class EnterAnimation extends BaseAnimation {

    public EnterAnimation() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        // Each property has four evenly spaced keyframes, so alpha reaches 1 a third of the way in
        // and the scale bounce runs over the whole duration.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1));
    }
}
