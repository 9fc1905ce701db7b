/*
 * A popup that shows a coin reward with a spinning coin icon. It fades in over 500 ms, dismisses
 * itself one second after its content view is created, and exits by fading out while sliding up
 * 250 dp. onCreateContentView inflates the layout, captures the icon and text views and schedules
 * the delayed dismiss. Both animator hooks read contentView, so it must already be set when they
 * are called. setCoinNum changes the text only once the content view exists; releaseViews drops
 * the view references.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.widget.SpinAnimation;
import com.zalronor.super_warehouse.R;

import razerdp.basepopup.BasePopupWindow;

public class GoldCoinPopup extends BasePopupWindow {

    private View contentView;
    /**
     * Kept so that stopSpinAnimation can cancel it directly.
     */
    private SpinAnimation spinAnimation;
    private ImageView coinIcon;
    private TextView coinNumText;

    public GoldCoinPopup(Context context) {
        super(context);
    }

    private void showAndDismissDelayed(View view) {
        startSpinAnimation();
        // Posted to the view's message queue and run after 1000 ms.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismisses first, then stops the spin; stopSpinAnimation null-checks, so this
                // order is safe after releaseViews.
                dismiss();
                stopSpinAnimation();
            }
        }, 1000);
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Density turns 250 dp into pixels; at density 2 the view moves up by 500 px while its
        // alpha goes from 1 to 0, both over 500 ms.
        DisplayMetrics dm = contentView.getContext().getResources().getDisplayMetrics();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(contentView, "translationY", 0f, (dm.density * -250)),
                ObjectAnimator.ofFloat(contentView, "alpha", 1, 0f)
        );
        animatorSet.setDuration(500L);
        return animatorSet;
    }

    @Override
    protected Animator onCreateShowAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Show animation: alpha only, over 500 ms, with no movement.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(500L)
        );
        return animatorSet;
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.layout_gold_coin_award_dialog);
        // If inflation yields null, no views are looked up and no dismiss is scheduled.
        if (contentView != null) {
            coinIcon = contentView.findViewById(R.id.iv_gold_coin);
            coinNumText = contentView.findViewById(R.id.tv_coin_num);
            // The one-second timer starts when the content view is created, not when the popup is
            // shown.
            showAndDismissDelayed(contentView);
        }
        return contentView;
    }

    /**
     * Clears the icon and root view but not coinNumText or spinAnimation; after this call,
     * stopSpinAnimation skips the icon.
     */
    public void releaseViews() {
        coinIcon = null;
        contentView = null;
    }

    /**
     * 开始旋转动画
     */
    public void startSpinAnimation() {
        spinAnimation = new SpinAnimation();
        spinAnimation.setRepeatCount(Animation.INFINITE);
        coinIcon.startAnimation(spinAnimation);
    }

    /**
     * 停止旋转动画
     */
    public void stopSpinAnimation() {
        // The null checks let this run before any spin has started or after releaseViews.
        if (spinAnimation != null) {
            spinAnimation.cancel();
        }
        if (coinIcon != null) {
            coinIcon.clearAnimation();
        }
    }

    public GoldCoinPopup setCoinNum(String coinNum) {
        // Does nothing if the text view has not been created yet; returns this so calls can be
        // chained.
        if (coinNumText != null) {
            coinNumText.setText("金币+" + coinNum);
        }
        return this;
    }

}
