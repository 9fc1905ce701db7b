/*
 * Dismiss animation that shrinks the view to 30% scale while fading it out, with all three
 * properties played together over the inherited duration.
 */
package com.obterel.compiler.widget.dialog.animation.exit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.obterel.compiler.widget.dialog.animation.BaseAnimation;

/**
 * 退出：缩小并淡出
 */
public class ExitAnimation extends BaseAnimation {

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 1, 0.3f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.3f));
    }
}
