/*
 * Pins down the string helpers the screens rely on: blank text counts as empty, numbers lose
 * trailing zeros, phone numbers are masked and money keeps two decimals.
 */
package com.obterel.compiler.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/** The checks and number/money displays the screens use (empty fields, counts, prices, phone). */
public class StringUtils2Test {

    @Test
    public void blankCountsAsEmpty() {
        assertTrue(StringUtils2.isEmpty(null));
        // Whitespace alone is empty, but a literal 0 is not.
        assertTrue(StringUtils2.isEmpty("  "));
        assertFalse(StringUtils2.isEmpty("0"));
    }

    @Test
    public void countShownWithoutTrailingZerosAndStillParses() {
        // SuperCoinActivity parses the shown coin count back with new BigDecimal.
        assertEquals("12.5", StringUtils2.formatNum("12.50"));
        assertEquals("100", StringUtils2.formatNum("100.00"));
        // An empty string shows as 0 rather than failing.
        assertEquals("0", StringUtils2.formatNum(""));
        // The output must stay parseable: 100 gives "100", and 100 − 3 = 97.
        assertEquals(new BigDecimal("97"), new BigDecimal(StringUtils2.formatNum("100")).subtract(new BigDecimal("3")));
    }

    @Test
    public void phoneMasksMiddleFourDigits() {
        assertEquals("138****5678", StringUtils2.maskPhone("13812345678"));
    }

    @Test
    public void moneyHasTwoDecimals() {
        assertEquals("12.50", NumberFormatUtils.format("0.00", 12.5));
        // 0.125 is exact in binary, so this requires half-up rounding; half-even would give 0.12.
        assertEquals("0.13", NumberFormatUtils.format("0.00", 0.125));
    }
}
