/*
 * FrameLayout that stacks a ViewPager and a row of indicator dots. It is fed by setData with
 * BannerData items, whose image views come from the BannerImageCreator. In loop mode the adapter
 * reports LOOP_TIMES copies of the data, and pages map back to a data index by modulo; that index
 * drives the dots, the page listener and the click listener. Auto-play is a Runnable that reposts
 * itself on a main-looper Handler, and touches, attach and detach start and stop it.
 * setImageLoader must be called before setData, since the adapter asks the creator for every page.
 */
package com.obterel.compiler.widget.banner.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obterel.compiler.widget.banner.loader.BannerData;
import com.obterel.compiler.widget.banner.loader.BannerImageCreator;
import com.obterel.compiler.widget.common.listener.RefreshListener;
import com.obterel.compiler.widget.pager.listener.PageSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：图片由 BannerImageCreator 创建，底部圆点指示当前页。
 * 自动播放时每 3 秒翻一页，按住时暂停；循环时最后一页之后回到第一页继续向左翻。
 */
public class BannerLayout extends FrameLayout {

    private static final long INTERVAL = 3000;
    /** 循环时的页数倍数，从中间开始，两边都能一直翻 */
    private static final int LOOP_TIMES = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Bound to the main looper, so the play task runs on the thread that owns the pager.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BannerData> mData = new ArrayList<>();

    private BannerImageCreator mImageLoader;
    private RefreshListener mOnBannerClickListener;
    private PageSelectedListener mOnPageSelectedListener;
    private boolean mAutoPlay;
    private boolean mLoop;
    private boolean mFitXY;
    /**
     * True while the play task is scheduled; onAttachedToWindow uses it to avoid scheduling twice.
     */
    private boolean mPlaying;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            // With one item or none the pager does not move, but the task still reposts itself
            // every interval until stopPlay removes it.
            if (mData.size() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Past the last adapter position the pager returns to position 0. In loop mode,
                // starting from the middle copy, that happens only after about half of LOOP_TIMES
                // rounds through the data.
                mViewPager.setCurrentItem(next < mViewPager.getAdapter().getCount() ? next : 0);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp2px(8);
        addView(mIndicator, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions beyond the data size are reduced to a data index before the dots
                // are updated and the listener is notified.
                int real = realPosition(position);
                updateIndicator(real);
                if (mOnPageSelectedListener != null) {
                    mOnPageSelectedListener.onPageSelected(real);
                }
            }
        });
    }

    public BannerLayout setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (autoPlay) {
            startPlay();
        } else {
            stopPlay();
        }
        return this;
    }

    /**
     * @param indicatorOnTop 指示点显示在顶部
     * @param loop           循环翻页
     * @param fitXY          图片拉伸铺满（否则居中裁剪）
     */
    public BannerLayout setOptions(boolean indicatorOnTop, boolean loop, boolean fitXY) {
        // Switching loop mode changes the adapter count, so the adapter is replaced and the
        // current data index is kept, placed in the middle copy when looping.
        boolean loopChanged = mLoop != loop;
        mLoop = loop;
        mFitXY = fitXY;
        if (loopChanged && mViewPager.getAdapter() != null) {
            int real = realPosition(mViewPager.getCurrentItem());
            mViewPager.setAdapter(new BannerAdapter());
            // For example, with 4 items, looping, and current index 2, the new item is 4 × 500 + 2
            // = 2002 out of 4000 pages.
            mViewPager.setCurrentItem(mLoop && mData.size() > 1 ? mData.size() * (LOOP_TIMES / 2) + real : real, false);
        }
        // The cast relies on the FrameLayout params given to the indicator in the constructor.
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.gravity = indicatorOnTop ? Gravity.TOP : Gravity.BOTTOM;
        params.topMargin = indicatorOnTop ? dp2px(8) : 0;
        params.bottomMargin = indicatorOnTop ? 0 : dp2px(8);
        mIndicator.setLayoutParams(params);
        return this;
    }

    public BannerLayout setImageLoader(BannerImageCreator imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * 图片区域的外边距，单位 dp
     */
    public BannerLayout setMargins(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        params.setMargins(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        mViewPager.setLayoutParams(params);
        return this;
    }

    public BannerLayout hideIndicator(boolean hide) {
        mIndicator.setVisibility(hide ? GONE : VISIBLE);
        return this;
    }

    public BannerLayout setData(List<? extends BannerData> data) {
        // The list is copied into the layout's own list, so the caller's list can change without
        // affecting the adapter.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mViewPager.setAdapter(new BannerAdapter());
        // Looping starts in the middle copy so the user can also swipe backward; for example, 5
        // items start at 2500 of 5000, which is data index 0.
        mViewPager.setCurrentItem(mLoop && mData.size() > 1 ? mData.size() * (LOOP_TIMES / 2) : 0, false);
        mIndicator.removeAllViews();
        // One dot per item; updateIndicator colors them.
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
            dotParams.leftMargin = dp2px(3);
            dotParams.rightMargin = dp2px(3);
            mIndicator.addView(dot, dotParams);
        }
        // Index 0 matches the start page in both modes, because the middle start is a multiple of
        // the data size.
        updateIndicator(0);
        // Restarting resets the interval, so the first auto flip comes a full interval after new
        // data.
        if (mAutoPlay) {
            startPlay();
        }
        return this;
    }

    public BannerLayout setOnBannerClickListener(RefreshListener listener) {
        mOnBannerClickListener = listener;
        return this;
    }

    public void setOnPageSelectedListener(PageSelectedListener listener) {
        mOnPageSelectedListener = listener;
    }

    /**
     * 指示点的显示与隐藏
     */
    public void setTipVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
    }

    private int realPosition(int position) {
        // Modulo maps every copy back to a data index; for example, page 2503 with 5 items is
        // index 3, and empty data yields 0.
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white.
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startPlay() {
        // Stopping first clears any pending post, so repeated starts never queue the task twice.
        stopPlay();
        // Playback is scheduled only when auto-play is on and there is more than one item.
        if (mAutoPlay && mData.size() > 1) {
            mPlaying = true;
            mHandler.postDelayed(mPlayTask, INTERVAL);
        }
    }

    private void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Playback pauses while a finger is down and restarts with a full interval after release
        // or cancel.
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores playback that onDetachedFromWindow stopped.
        if (mAutoPlay && !mPlaying) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Loop mode reports LOOP_TIMES copies only for more than one item, so a single banner
            // does not swipe.
            return mLoop && mData.size() > 1 ? mData.size() * LOOP_TIMES : mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The data index and item are captured per page, so clicks report the item shown on
            // that page.
            final int real = realPosition(position);
            final BannerData item = mData.get(real);
            ImageView imageView = mImageLoader.createImageView(container, item);
            // The scale type from setOptions is applied when a page is created, so it affects
            // pages instantiated afterwards.
            imageView.setScaleType(mFitXY ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerClickListener != null) {
                        mOnBannerClickListener.onItemClick(v, real, item);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object passed back is the ImageView returned by instantiateItem, as
            // isViewFromObject assumes.
            container.removeView((View) object);
        }
    }
}
