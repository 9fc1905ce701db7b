/*
 * Checks that PayUtils, wired to the pay-password field and the safe keyboard, reports the
 * password only once six digits are typed, counting deletions.
 */
package com.zalronor.super_warehouse.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.view.View;

import com.obterel.compiler.widget.CustomSafeKeyboard;
import com.obterel.compiler.widget.MNPasswordEditText;
import com.zalronor.super_warehouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay password typed on the safe keyboard reaches the screen once six digits are in, after deletions. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    /**
     * Each confirmation is appended with a trailing ";", so the final assert also shows it fired
     * exactly once.
     */
    private String confirmed = "";

    @Test
    public void sixDigitsReachTheListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = View.inflate(activity, R.layout.layout_pay_input_password, null);
        MNPasswordEditText passwordEdit = view.findViewById(R.id.pwd_inputview);
        CustomSafeKeyboard keyboard = view.findViewById(R.id.view_keyboard);
        new PayUtils(passwordEdit, keyboard, new PayUtils.PasswordInputListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                confirmed += password + ";";
            }
        });

        // Five digits go in, one short of a full password.
        for (char digit : "12349".toCharArray()) {
            keyboard.onKey(digit, null);
        }
        // Delete is sent as a press and release, not through onKey; it removes the 9, leaving
        // 1234.
        keyboard.onPress(Keyboard.KEYCODE_DELETE);
        keyboard.onRelease(Keyboard.KEYCODE_DELETE);
        // Five digits and then four give no confirmation.
        assertEquals("", confirmed);
        keyboard.onKey('5', null);
        keyboard.onKey('6', null);
        // 5 and 6 complete 123456; the 7 past six digits adds nothing, so "123456;" stays the only
        // entry.
        keyboard.onKey('7', null);

        assertEquals("123456;", confirmed);
    }
}
