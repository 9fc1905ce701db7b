/*
 * Lays out a default ScaleRatingBar, touches just inside the left edge of its third child and
 * expects the change listener to report 3. The bar is first measured without limits and laid out
 * at its own size, so its children have real positions to hit.
 */
package com.obterel.compiler.widget.ratingbar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The star score of an evaluation (PublicationEvaluationAdapter stores the score the listener reports). */
@RunWith(RobolectricTestRunner.class)
public class ScaleRatingBarTest {

    @Test
    public void touchingAStarScoresUpToIt() {
        ScaleRatingBar bar = new ScaleRatingBar(RuntimeEnvironment.getApplication());
        // -1 means no report yet, so a missing callback fails the check.
        final float[] reported = {-1};
        bar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                reported[0] = rating;
            }
        });
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        View third = bar.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        // x is 2px inside the third star's left edge; y = 5 lies near the top of the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, third.getLeft() + 2, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, third.getLeft() + 2, 5, 0));
        // A touch at the third star's left edge must score the whole star, not a fraction of it.
        assertEquals(3f, reported[0], 0f);
    }
}
