/*
 * Plays a property animation on a view. playOn resets the view's alpha, scale, translation and
 * rotation, then builds a new AnimatorSet and lets the subclass fill it in setAnimation. It then
 * applies the shared duration and the optional listener, and starts the set.
 */
package com.obterel.compiler.widget.dialogkit.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框的显示/消失动画：子类在 setAnimation 中把属性动画放进 animatorSet
 */
public abstract class BaseAnimator {

    /**
     * Milliseconds for the whole set, which overrides each child animator's own duration;
     * subclasses change it in their constructors.
     */
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();
    private Animator.AnimatorListener listener;

    public abstract void setAnimation(View view);

    public BaseAnimator listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        reset(view);
        // A new set on each call keeps earlier animators and listeners from piling up on the next
        // run.
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    private static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }
}
