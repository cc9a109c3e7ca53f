package com.t20000.lvji.currency;

import com.t20000.lvji.currency.utils.CalculateUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The currency converter's arithmetic: exact decimals, an empty amount as 0, half-up rounding without trailing zeros. */
public class CalculateUtilTest {

    @Test
    public void multipliesExactly() {
        assertEquals("0.3", CalculateUtil.mul("0.1", "3"));
        assertEquals("15.6924", CalculateUtil.round(CalculateUtil.mul("100", "0.156924"), 4));
        assertEquals("0", CalculateUtil.round(CalculateUtil.mul("", "6.9"), 4));
    }

    @Test
    public void roundsHalfUpAndDropsTrailingZeros() {
        assertEquals("15.0001", CalculateUtil.round("15.00005", 4));
        assertEquals("15", CalculateUtil.round("15.00004", 4));
        assertEquals("2.5", CalculateUtil.round("2.50000", 4));
        assertEquals("0", CalculateUtil.round("0.00001", 4));
        assertEquals("1000", CalculateUtil.round("1E+3", 2));
    }
}
