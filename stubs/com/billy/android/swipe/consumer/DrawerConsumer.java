/*
 * A drawer that opens and closes only through smoothRightOpen, smoothClose or a tap on the scrim;
 * unlike SmartSwipe's DrawerConsumer, it follows no swipe gesture and has no left, top or bottom
 * drawer.
 */
package com.billy.android.swipe.consumer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.listener.SwipeListener;

/**
 * Stands in for SmartSwipe's DrawerConsumer (com.billy.android.swipe.consumer): a drawer view that
 * slides in from the right edge over the content, with a shadow on its edge and a scrim over the
 * content that closes it when tapped.
 */
public class DrawerConsumer extends SwipeConsumer {

    private static final long DURATION = 250;

    private View mRightDrawerView;
    private int mScrimColor;
    private int mShadowColor;
    private int mShadowSize;
    private View mScrim;
    private LinearLayout mDrawer;

    public DrawerConsumer setRightDrawerView(View drawerView) {
        mRightDrawerView = drawerView;
        return this;
    }

    public DrawerConsumer setScrimColor(int color) {
        mScrimColor = color;
        return this;
    }

    public DrawerConsumer setShadowColor(int color) {
        mShadowColor = color;
        return this;
    }

    public DrawerConsumer setShadowSize(int size) {
        mShadowSize = size;
        return this;
    }

    /**
     * The drawer view, scrim colour and shadow are read only here, so in this stub they must be
     * set before addConsumer, and attaching without a drawer view throws; the library's consumer
     * also takes them after it is attached.
     */
    @Override
    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        super.onAttachToWrapper(wrapper);
        mScrim = new View(wrapper.getContext());
        mScrim.setBackgroundColor(mScrimColor);
        mScrim.setVisibility(View.GONE);
        mScrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothClose();
            }
        });
        wrapper.addView(mScrim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The shadow strip and the drawer view slide together.
        mDrawer = new LinearLayout(wrapper.getContext());
        View shadow = new View(wrapper.getContext());
        shadow.setBackground(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{mShadowColor, Color.TRANSPARENT}));
        mDrawer.addView(shadow, new LinearLayout.LayoutParams(mShadowSize, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lp = mRightDrawerView.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        mDrawer.addView(mRightDrawerView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        mDrawer.setVisibility(View.INVISIBLE);
        wrapper.addView(mDrawer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    public void smoothRightOpen() {
        if ((mEnabledDirections & DIRECTION_RIGHT) == 0 || mWrapper == null) {
            return;
        }
        mScrim.setVisibility(View.VISIBLE);
        mScrim.setAlpha(0f);
        mScrim.animate().alpha(1f).setDuration(DURATION).start();
        mDrawer.setTranslationX(closedOffset());
        mDrawer.setVisibility(View.VISIBLE);
        mDrawer.animate().translationX(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDrawer.animate().setListener(null);
                for (SwipeListener listener : mListeners) {
                    listener.onSwipeOpened(mWrapper, DrawerConsumer.this, DIRECTION_RIGHT);
                }
            }
        }).start();
    }

    @Override
    public void smoothClose() {
        if (mWrapper == null || mDrawer.getVisibility() != View.VISIBLE) {
            return;
        }
        mScrim.animate().alpha(0f).setDuration(DURATION).start();
        mDrawer.animate().translationX(closedOffset()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDrawer.animate().setListener(null);
                mDrawer.setVisibility(View.INVISIBLE);
                mScrim.setVisibility(View.GONE);
                for (SwipeListener listener : mListeners) {
                    listener.onSwipeClosed(mWrapper, DrawerConsumer.this, DIRECTION_RIGHT);
                }
            }
        }).start();
    }

    /** How far right the drawer sits when closed: its whole width, or the wrapper's before it is laid out. */
    private float closedOffset() {
        return mDrawer.getWidth() > 0 ? mDrawer.getWidth() : mWrapper.getWidth();
    }
}
