/*
 * Builds CountdownView from attributes set in code and checks its text. With days hidden, 25 h 1
 * min 5 s must read 25:01:05. With minutes hidden and an s suffix, 60 s shows as seconds only,
 * counts down as the main looper's clock advances, and ends by passing the view itself to
 * onCountdownEnd.
 */
package com.obterel.compiler.widget.countDownTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;

import com.obterel.compiler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Order pay-by countdowns (h:m:s) and the 60 s verification-code lock that ends in onCountdownEnd. */
@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {

    @Test
    public void hiddenDaysFoldIntoHours() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.isShowHour, "true").build();
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication(), attrs);
        // ((25×60+1)×60+5)×1000 = 90 065 000 ms is more than a day, so the extra day must fold
        // into the hour field.
        view.start(((25 * 60 + 1) * 60 + 5) * 1000L);
        assertEquals("25:01:05", view.getText().toString());
    }

    @Test
    public void secondsOnlyCountsDownAndEnds() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.isShowMinute, "false")
                .addAttribute(R.attr.suffixSecond, "s").build();
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication(), attrs);
        // A one-element array lets the anonymous listener store a result for the test to read.
        final CountdownView[] ended = new CountdownView[1];
        view.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onCountdownEnd(CountdownView cv) {
                ended[0] = cv;
            }
        });
        view.start(60 * 1000);
        assertEquals("60s", view.getText().toString());
        // idleFor moves the looper clock forward and runs each tick due in between, so 60 − 15 =
        // 45.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("45s", view.getText().toString());
        // Another 45 s brings the total to 60 s, so the end listener must have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertSame(view, ended[0]);
    }
}
