/*
 * Draws a scrolling decibel waveform of vertical bars over a horizontal axis line. start()
 * launches a DrawThread that pushes the current level into both lists every 10 ms and posts a
 * redraw. onDraw first lays bars out left to right from startWaveLines until they span the width.
 * After that it draws from waveLines, newest first, leftward from the right edge. onDraw, start(),
 * onDetachedFromWindow and the thread's block all lock the view, so the lists are never changed
 * mid-draw.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EaseDecibelView extends View {
    private float mWidth;
    private float mHeight;
    private Paint mXLinePaint = null;
    private int XlineColor = 0xffe6e6e6;
    private float lineSize = 0.5f;
    private Paint mWavePaint = null;
    private int waveColor = 0xffffffff;
    private float waveWidth = 1;
    private float space = 0;
    private int mDecibel;
    private Handler mHandler;

    public EaseDecibelView(Context context) {
        this(context, null);
    }

    public EaseDecibelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseDecibelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static float dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5f is a rounding term for callers that cast to int. The float is returned
        // unrounded, so at density 2, 0.5dp gives 1.5.
        return dipValue * scale + 0.5f;
    }

    private void init(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        lineSize = dip2px(getContext(), 0.5f);
        mXLinePaint = new Paint();
        mXLinePaint.setColor(XlineColor);
        mXLinePaint.setAntiAlias(true);
        mXLinePaint.setStrokeWidth(lineSize);

        // 线
        mWavePaint = new Paint();
        mWavePaint.setColor(waveColor);
        mWavePaint.setAntiAlias(true);
        mWavePaint.setStrokeWidth(waveWidth);
        mWavePaint.setStrokeCap(Paint.Cap.ROUND);
        mWavePaint.setTextAlign(Paint.Align.RIGHT);
        mHandler = new Handler();
        // dip2px(0) is 0.5, which casts to 0, so the axis and bar centers sit at the exact
        // vertical middle.
        bottomLine = (int) dip2px(getContext(), 0f);
        // Created unstarted so stop() has a thread to flag even if start() was never called.
        drawThread = new DrawThread();
    }

    @Override
    protected synchronized void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the samples and ends the thread loop so nothing is added once the view is off
        // screen.
        waveLines.clear();
        startWaveLines.clear();
        stop();
    }

    float x2 = 0f;
    private float halfW, halfH;
    private int bottomLine;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, mHeight / 2 + bottomLine / 2, mWidth, mHeight / 2 + bottomLine / 2, mXLinePaint);
        Integer max = 0;
        int size = waveLines.size();
        // x2 is the width the bars covered on the previous frame. Once it reaches the full width,
        // drawing switches from filling to scrolling.
        if (x2 >= halfW) {
            x2 = halfW;
            if (startSize == 0) {
                // Frozen at the sample count when filling ended. With waveWidth 1, space 0 and a
                // 300px view, that is about 300, so about 299 bars are drawn each frame.
                startSize = startWaveLines.size();
            }
            for (int i = 0; i < startSize - 1; i++) {
                float x = halfW - i * (waveWidth + space);
                max = waveLines.get(i);
                if (max == null) {
                    max = 0;
                }
                canvas.drawLine(x, halfH - max, x, halfH + max, mWavePaint);
            }
            // The thread keeps appending, so this is cleared every scrolling frame.
            startWaveLines.clear();
        } else {
            for (int i = 0; i < startWaveLines.size(); i++) {
                float x = i * (waveWidth + space);
                max = startWaveLines.get(i);
                if (max == null) {
                    max = 0;
                }
                canvas.drawLine(x, halfH - max, x, halfH + max, mWavePaint);
            }
            // During filling both lists hold the same samples, so either size measures the covered
            // width.
            x2 = size * (waveWidth + space);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        halfW = mWidth;
        // halfW is the full width, which is the right edge where scrolling bars start. halfH is
        // the vertical center.
        halfH = mHeight / 2 + bottomLine / 2;
    }

    private ArrayList<Integer> waveLines = new ArrayList<>();
    private List<Integer> startWaveLines = new ArrayList<>();

    public void setDecibel(int decibel) {
        drawThread.setDecibel(decibel);
    }


    private DrawThread drawThread;
    int startSize = 0;

    private class DrawThread extends Thread {
        /**
         * The bar's half-height in pixels, so each bar spans twice this value.
         */
        private int decibel = 3;
        private boolean start;

        public void run() {
            while (start) {
                synchronized (EaseDecibelView.this) {
                    // waveLines keeps the newest sample at index 0, while startWaveLines appends
                    // in arrival order.
                    waveLines.add(0, decibel);
                    startWaveLines.add(decibel);
                }
                // postInvalidate is used because this runs off the UI thread.
                postInvalidate();
                SystemClock.sleep(10);
            }
        }

        public void setDecibel(int decibel) {
            this.decibel = decibel;
            // Levels are floored at 3, so silence still shows a 6px bar.
            if (this.decibel <= 3) {
                this.decibel = 3;
            }
        }

        public void setStart(boolean start) {
            this.start = start;
        }
    }

    public synchronized void start() {
        startSize = 0;
        x2 = 0f;
        waveLines.clear();
        startWaveLines.clear();
        // A fresh thread is needed because a Thread that has run cannot be started again.
        drawThread = new DrawThread();
        drawThread.setStart(true);
        drawThread.start();
    }

    public void stop() {
        // Only clears the flag. The loop ends after its current pass, and the lists keep their
        // samples.
        drawThread.setStart(false);
    }
}
