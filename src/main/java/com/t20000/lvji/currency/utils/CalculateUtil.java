package com.t20000.lvji.currency.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

// Exact decimal arithmetic on amount strings for the currency converter; an empty amount counts as 0.
public class CalculateUtil {

    public static String mul(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).toPlainString();
    }

    /**
     * Rounds half up to at most scale decimals and drops trailing zeros: ("15.00005", 4) gives "15.0001".
     */
    public static String round(String v, int scale) {
        BigDecimal b = toDecimal(v).setScale(scale, RoundingMode.HALF_UP);
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal toDecimal(String v) {
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }
}
