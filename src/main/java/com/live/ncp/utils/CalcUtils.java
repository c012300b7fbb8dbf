package com.live.ncp.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic for prices: each operand is taken by its shortest decimal form
 * (BigDecimal.valueOf), so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004.
 */
public class CalcUtils {

    public static Double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static Double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static Double multiply(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
