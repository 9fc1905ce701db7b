/*
 * Dialog base class whose window fills the screen with a transparent background and holds the
 * subclass content in mLlTop. onCreate builds the layout once. onAttachedToWindow runs
 * setUiBeforeShow and the optional show animation, then starts the auto-dismiss timer. dismiss
 * plays the optional dismiss animation and closes only when it ends, ignoring touches and repeat
 * calls while it runs. Settings read in onCreate must be set before the dialog is first created.
 */
package com.obterel.compiler.widget.dialogkit.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;

/**
 * 带显示/消失动画的对话框基类：子类在 onCreateView 中给出内容，在 setUiBeforeShow 中设置控件。
 * 窗口铺满屏幕，内容居中，宽度为屏幕宽度乘以 widthScale（未设置时按内容宽度）。
 */
public abstract class BaseAnimDialog<T extends BaseAnimDialog<T>> extends Dialog {

    protected Context mContext;
    /** 铺满窗口的外层，内容放在其中 */
    protected FrameLayout mLlTop;
    /** 内容 */
    protected View mLlControlHeight;

    private float mWidthScale;
    private BaseAnimator mShowAnim;
    private BaseAnimator mDismissAnim;
    private boolean mDimEnabled = true;
    private boolean mAutoDismiss;
    private long mAutoDismissDelay = 1500;
    private boolean mCancelOnTouchOutside = true;
    /**
     * Set when the dismiss animation starts and cleared at its end, just before the real dismiss.
     */
    private boolean mIsDismissAnimRunning;
    /**
     * Main-thread handler that holds the auto-dismiss runnables; superDismiss clears all of its
     * callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseAnimDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforeShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mLlTop = new FrameLayout(mContext);
        mLlControlHeight = onCreateView();
        // Width is fixed here on first creation, so setWidthScale has no effect on a dialog that
        // has already been created.
        mLlTop.addView(mLlControlHeight, createContentParams());
        setContentView(mLlTop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A full-screen window means taps beside the content land on mLlTop rather than outside
        // the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // mDimEnabled is read only here, so it has to be set before the dialog is first shown.
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        mLlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelOnTouchOutside) {
                    dismiss();
                }
            }
        });
        // Clickable content consumes its own taps, so they never reach mLlTop's dismissing click
        // listener.
        mLlControlHeight.setClickable(true);
    }

    /**
     * 内容在外层中的位置，默认居中
     */
    protected FrameLayout.LayoutParams createContentParams() {
        // A scale of 0 means wrap content. Otherwise, for example, 1080 px at a scale of 0.8 gives
        // 864 px.
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so the controls are set up again each time the dialog is shown.
        setUiBeforeShow();
        if (mShowAnim != null) {
            // The auto-dismiss countdown starts only after the show animation ends.
            mShowAnim.listener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    delayDismiss();
                }
            }).playOn(mLlControlHeight);
        } else {
            // Clears what an earlier dismiss animation left behind (ExitAnimator ends at alpha 0
            // and scale 0.3). With no show animation, nothing else resets the content.
            mLlControlHeight.setAlpha(1f);
            mLlControlHeight.setScaleX(1f);
            mLlControlHeight.setScaleY(1f);
            mLlControlHeight.setTranslationX(0f);
            mLlControlHeight.setTranslationY(0f);
            mLlControlHeight.setRotation(0f);
            delayDismiss();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Kept locally because mLlTop's click listener, not the platform, handles taps around the
        // content.
        mCancelOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 消失动画进行中不再响应触摸
        return mIsDismissAnimRunning || super.dispatchTouchEvent(ev);
    }

    @Override
    public void dismiss() {
        // The animated path runs only when there is content and the dialog is showing; otherwise
        // the dialog closes at once.
        if (mDismissAnim != null && mLlControlHeight != null && isShowing()) {
            // A second dismiss during the animation is ignored, for example an auto-dismiss that
            // fires after a tap.
            if (mIsDismissAnimRunning) {
                return;
            }
            mIsDismissAnimRunning = true;
            mDismissAnim.listener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsDismissAnimRunning = false;
                    superDismiss();
                }
            }).playOn(mLlControlHeight);
        } else {
            superDismiss();
        }
    }

    private void superDismiss() {
        // Drops any pending auto-dismiss so it cannot fire during a later showing.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    private void delayDismiss() {
        // A delay of zero or less turns auto-dismiss off, even when it is enabled.
        if (mAutoDismiss && mAutoDismissDelay > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, mAutoDismissDelay);
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The cast holds when the subclass names itself as T, as in class MyDialog extends
        // BaseAnimDialog<MyDialog>, so chained setters keep the subclass type.
        return (T) this;
    }

    public T setWidthScale(float widthScale) {
        mWidthScale = widthScale;
        return self();
    }

    public T setShowAnim(BaseAnimator showAnim) {
        mShowAnim = showAnim;
        return self();
    }

    public T setDismissAnim(BaseAnimator dismissAnim) {
        mDismissAnim = dismissAnim;
        return self();
    }

    public T setDimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return self();
    }

    public T setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return self();
    }

    public T setAutoDismissDelay(long autoDismissDelay) {
        mAutoDismissDelay = autoDismissDelay;
        return self();
    }
}
