/*
 * Types keys into an EditText that carries a MoneyValueFilter and checks which keys survive. Each
 * key is inserted at the cursor as typing would be, so a refused key leaves the text as it was.
 */
package com.obterel.compiler.widget.money;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The amount field of the deposit and withdrawal screens: etMoney.setFilters(new MoneyValueFilter()). */
@RunWith(RobolectricTestRunner.class)
public class MoneyValueFilterTest {
    private EditText etMoney;

    @Before
    public void setUp() {
        etMoney = new EditText(RuntimeEnvironment.getApplication());
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    private String type(String... keys) {
        for (String key : keys) {
            // Inserting at the selection start imitates typing, and the filter runs on each
            // insert.
            etMoney.getText().insert(etMoney.getSelectionStart(), key);
        }
        return etMoney.getText().toString();
    }

    @Test
    public void amountKeepsTwoDecimalPlaces() {
        // The third decimal, 5, is dropped, so 12.34 stays.
        assertEquals("12.34", type("1", "2", ".", "3", "4", "5"));
    }

    @Test
    public void leadingPointBecomesZeroPoint() {
        assertEquals("0.5", type(".", "5"));
    }

    @Test
    public void noDigitAfterLeadingZero() {
        // After a lone 0 another digit is refused, but a point is allowed, which gives 0.7.
        assertEquals("0", type("0", "7"));
        assertEquals("0.7", type(".", "7"));
    }

    @Test
    public void lettersAndSignsAreRefused() {
        assertEquals("5", type("a", "-", "5"));
    }

    @Test
    public void selectedLastDecimalCanBeRetyped() {
        type("1", "2", ".", "3", "4");
        // Replacing index 4–5 (the last 4) adds no third decimal place, so the filter must allow
        // it.
        etMoney.getText().replace(4, 5, "5");
        assertEquals("12.35", etMoney.getText().toString());
    }

    @Test
    public void pastedTextOverTwoPlacesIsRefused() {
        type("8");
        // A paste is one insert. .123 after 8 would make three decimal places and is refused
        // whole, while .12 is accepted.
        assertEquals("8", type(".123"));
        assertEquals("8.12", type(".12"));
    }
}
