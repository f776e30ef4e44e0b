package com.garnoto.util;

/**
 * Helpers for colours packed as ARGB integers.
 */
public class ColorUtil {

    /**
     * Multiplies the colour's alpha by the opacity (0.0 to 1.0).
     */
    public static int applyOpacity(int argb, float opacity) {
        int alpha = Math.round(getAlpha(argb) * MathUtil.clamp(opacity, 0f, 1f));
        return (alpha << 24) | (argb & 0x00FFFFFF);
    }

    /**
     * Gets the alpha channel (0-255).
     */
    public static int getAlpha(int argb) {
        return (argb >>> 24) & 0xFF;
    }

    /**
     * Gets the red channel (0-255).
     */
    public static int getRed(int argb) {
        return (argb >> 16) & 0xFF;
    }

    /**
     * Gets the green channel (0-255).
     */
    public static int getGreen(int argb) {
        return (argb >> 8) & 0xFF;
    }

    /**
     * Gets the blue channel (0-255).
     */
    public static int getBlue(int argb) {
        return argb & 0xFF;
    }

    /**
     * Packs the four channels (0-255 each) into an ARGB colour.
     */
    public static int rgba(int r, int g, int b, int a) {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Formats the colour as #AARRGGBB.
     */
    public static String toHex(int argb) {
        return String.format("#%08X", argb);
    }
}
