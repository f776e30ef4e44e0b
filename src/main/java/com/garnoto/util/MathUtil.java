package com.garnoto.util;

import java.util.Locale;

/**
 * Small numeric helpers.
 */
public class MathUtil {

    /**
     * Keeps an int within min and max.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Keeps a float within min and max.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Formats a value with the given number of decimal places, e.g. 3.24.
     */
    public static String formatDouble(double value, int decimalPlaces) {
        return String.format(Locale.ROOT, "%." + decimalPlaces + "f", value);
    }
}
