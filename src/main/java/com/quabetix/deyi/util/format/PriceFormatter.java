/*
 * Formats prices as "¥" with two decimals and readings with one decimal, trims text, and checks
 * for digit-only strings; formatPrice and isNumber only pass on to format and isNumeric.
 */
package com.quabetix.deyi.util.format;

import java.util.Locale;

/**
 * 价格和数字格式: prices with the yuan sign and two decimals, readings with one decimal.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(double price) {
        // Locale.US keeps the decimal point a dot on any device locale: 12.5 gives "¥12.50".
        return "¥" + String.format(Locale.US, "%.2f", price);
    }

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }

    public static String formatPrice(double price) {
        return format(price);
    }

    public static String formatDecimal(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    // 只有数字
    public static boolean isNumeric(String text) {
        // At least one digit is needed, so "", "-1" and "1.5" all give false.
        return text != null && text.matches("[0-9]+");
    }

    public static boolean isNumber(String text) {
        return isNumeric(text);
    }
}
