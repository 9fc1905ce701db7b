/*
 * TextView that counts down from a given duration, measured against SystemClock.elapsedRealtime,
 * and redraws its text about once per second on a main-thread Handler. start records an absolute
 * end time and schedules mTick. Each tick recomputes the remainder from the clock, so late
 * callbacks do not add drift. At zero the tick shows the zero text and calls the end listener.
 * Detaching removes the pending tick but keeps mRunning, so reattaching reposts it at once.
 */
package com.obterel.compiler.widget.countDownTime;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obterel.compiler.R;

import java.util.Locale;

/**
 * 倒计时：start(毫秒) 开始，每秒刷新一次，到 0 时回调 OnCountdownEndListener。
 * 显示哪几段由 isShowDay/isShowHour/isShowMinute/isShowSecond 决定，不显示的高一段并入低一段，
 * 例如不显示天时 1 天 1 小时显示为 25 小时。各段后接对应的 suffix。
 */
public class CountdownView extends TextView {

    /**
     * Length of one display step in milliseconds.
     */
    private static final long INTERVAL = 1000;

    private final boolean isShowDay;
    private final boolean isShowHour;
    private final boolean isShowMinute;
    private final boolean isShowSecond;
    private final String suffixDay;
    private final String suffixHour;
    private final String suffixMinute;
    private final String suffixSecond;

    /**
     * Bound to the main Looper, so every tick and its setText run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Absolute deadline in elapsedRealtime milliseconds, so wall-clock changes do not affect it.
     */
    private long mEndTime;
    /**
     * True from a successful start until a tick reaches zero or stop runs. onAttachedToWindow
     * checks it to decide whether to resume.
     */
    private boolean mRunning;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remain = mEndTime - SystemClock.elapsedRealtime();
            // Also catches a tick that arrives well after the deadline, for example after a long
            // detach.
            if (remain <= 0) {
                mRunning = false;
                updateShow(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            updateShow(remain);
            // 对齐到下一个整秒
            long delay = remain % INTERVAL;
            mHandler.postDelayed(this, delay == 0 ? INTERVAL : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute defaults show only minutes and seconds, with suffixes 天, ":", ":" and empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        isShowDay = array.getBoolean(R.styleable.CountdownView_isShowDay, false);
        isShowHour = array.getBoolean(R.styleable.CountdownView_isShowHour, false);
        isShowMinute = array.getBoolean(R.styleable.CountdownView_isShowMinute, true);
        isShowSecond = array.getBoolean(R.styleable.CountdownView_isShowSecond, true);
        suffixDay = nullToDefault(array.getString(R.styleable.CountdownView_suffixDay), "天");
        suffixHour = nullToDefault(array.getString(R.styleable.CountdownView_suffixHour), ":");
        suffixMinute = nullToDefault(array.getString(R.styleable.CountdownView_suffixMinute), ":");
        suffixSecond = nullToDefault(array.getString(R.styleable.CountdownView_suffixSecond), "");
        array.recycle();
    }

    /**
     * 开始倒计时，时长不大于 0 时不开始
     */
    public void start(long millisecond) {
        // Cancels any running countdown first, so a second start restarts the countdown instead of
        // queuing a second tick chain.
        stop();
        if (millisecond <= 0) {
            return;
        }
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        mRunning = true;
        // Shows the full duration at once; the first tick is aligned the same way mTick aligns the
        // later ones.
        updateShow(millisecond);
        long delay = millisecond % INTERVAL;
        mHandler.postDelayed(mTick, delay == 0 ? INTERVAL : delay);
    }

    public void cancel() {
        stop();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the callback is removed. mRunning stays true so that onAttachedToWindow can resume.
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with the time left against the saved end time. Removing the callback first keeps
        // at most one tick queued.
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    private void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void updateShow(long millisecond) {
        // 剩余不足一秒按一秒显示
        long totalSeconds = (millisecond + INTERVAL - 1) / INTERVAL;
        long day = 0;
        long hour = 0;
        long minute = 0;
        long second = totalSeconds;
        // Each shown unit takes its share and leaves the rest to lower units, so hidden units fold
        // into the next shown one. For example, 90061 s with only minutes and seconds shown gives
        // 1501 minutes and 1 second.
        if (isShowDay) {
            day = second / (24 * 3600);
            second -= day * 24 * 3600;
        }
        if (isShowHour) {
            hour = second / 3600;
            second -= hour * 3600;
        }
        if (isShowMinute) {
            minute = second / 60;
            second -= minute * 60;
        }
        StringBuilder text = new StringBuilder();
        if (isShowDay) {
            text.append(day).append(suffixDay);
        }
        if (isShowHour) {
            text.append(twoDigits(hour)).append(suffixHour);
        }
        if (isShowMinute) {
            text.append(twoDigits(minute)).append(suffixMinute);
        }
        if (isShowSecond) {
            // Seconds pad to two digits only when minutes are shown, so a seconds-only display
            // reads 5 rather than 05.
            text.append(isShowMinute ? twoDigits(second) : String.valueOf(second)).append(suffixSecond);
        }
        setText(text);
    }

    private static String twoDigits(long value) {
        // A fixed locale keeps the digits the same whatever the device locale is.
        return String.format(Locale.CHINA, "%02d", value);
    }

    private static String nullToDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * 倒计时结束回调，实现 onEnd 或 onCountdownEnd 其一即可
     */
    public interface OnCountdownEndListener {

        /**
         * Defaults chain onEnd to onCountdownEnd, so either method can be overridden. The view
         * itself only calls onEnd.
         */
        default void onEnd(CountdownView cv) {
            onCountdownEnd(cv);
        }

        default void onCountdownEnd(CountdownView cv) {
        }
    }
}
