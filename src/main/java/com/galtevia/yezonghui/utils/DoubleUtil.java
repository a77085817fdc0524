package com.galtevia.yezonghui.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money and number text: prices with two decimals (rounded half up), signs, the RMB mark and
 * thousands separators.
 */
public class DoubleUtil {

    private static final String RMB = "¥";

    private static BigDecimal scale2(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
    }

    /** 12.345 gives "12.35". */
    public static String formatPrice(double price) {
        return scale2(price).toPlainString();
    }

    public static String formatPrice(String price) {
        return formatPrice(parseDouble(price));
    }

    public static String formatPriceAbs(double price) {
        return formatPrice(Math.abs(price));
    }

    /** "¥12.35" */
    public static String formatPriceWithRMB(double price) {
        return RMB + formatPrice(price);
    }

    public static String formatMoneyWithRMB(double money) {
        return formatPriceWithRMB(money);
    }

    /** "+12.35" or "-12.35" */
    public static String formatPriceWithSumbol(double price) {
        return (price > 0 ? "+" : "") + formatPrice(price);
    }

    /** Beans are whole numbers: "+12" or "-12". */
    public static String formatIntegralWithSumbol(double integral) {
        long value = Math.round(integral);
        return (value > 0 ? "+" : "") + value;
    }

    /** "1,234,567.80" */
    public static String formatPriceSplitByComma(double price) {
        return new DecimalFormat("#,##0.00").format(scale2(price));
    }

    /** One decimal: 4.25 gives "4.3". */
    public static String formatDoubleHave1NumAfterPoint(double value) {
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** The number without scientific notation or trailing zeros: 2.0 gives "2", 1.0E7 gives "10000000". */
    public static String doubleNoSCS(double value) {
        BigDecimal d = new BigDecimal(Double.toString(value)).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /** The text as a number; empty or unreadable text gives 0. */
    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A BigDecimal amount as a double; null gives 0. */
    public static double transBigDecimal2Dobule(BigDecimal value) {
        return value == null ? 0 : value.doubleValue();
    }

    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
