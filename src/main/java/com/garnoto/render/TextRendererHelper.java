package com.garnoto.render;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5481;

/**
 * Utility class for text rendering operations.
 * Provides common text rendering helpers.
 */
public class TextRendererHelper {

    /**
     * Gets the width of a text string.
     *
     * @param text The text to measure
     * @return The width in pixels
     */
    public static int getTextWidth(String text) {
        // Returns 0 for null or empty text and when field_1772 is null, so callers can measure
        // before it is available.
        if (text == null || text.isEmpty()) {
            return 0;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1772 == null) {
            return 0;
        }
        return client.field_1772.method_1727(text);
    }

    /**
     * Gets the height of a text line.
     *
     * @return The height in pixels
     */
    public static int getTextHeight() {
        class_310 client = class_310.method_1551();
        if (client.field_1772 == null) {
            // Fallback line height of 9 when field_1772 is null, so layout math never gets 0.
            return 9;
        }
        return client.field_1772.field_2000;
    }

    /**
     * Draws text at specified position.
     *
     * @param drawContext The DrawContext
     * @param text The text to draw
     * @param x The x position
     * @param y The y position
     * @param color The ARGB color
     */
    public static void drawText(class_332 drawContext, String text, int x, int y, int color) {
        if (text == null || text.isEmpty()) {
            return;
        }

        // Unlike the measuring methods, this does not check field_1772 for null before passing it
        // on.
        class_310 client = class_310.method_1551();
        drawContext.method_51433(
                client.field_1772,
                text,
                x,
                y,
                color,
                false
        );
    }

    /**
     * Draws text with shadow.
     *
     * @param drawContext The DrawContext
     * @param text The text to draw
     * @param x The x position
     * @param y The y position
     * @param color The ARGB color
     */
    public static void drawTextWithShadow(class_332 drawContext, String text, int x, int y, int color) {
        if (text == null || text.isEmpty()) {
            return;
        }

        class_310 client = class_310.method_1551();
        drawContext.method_25303(
                client.field_1772,
                text,
                x,
                y,
                color
        );
    }

    /**
     * Draws text centered at a position.
     *
     * @param drawContext The DrawContext
     * @param text The text to draw
     * @param centerX The center x position
     * @param y The y position
     * @param color The ARGB color
     * @param shadow Whether to draw shadow
     */
    public static void drawCenteredText(class_332 drawContext, String text, int centerX, int y, int color, boolean shadow) {
        if (text == null || text.isEmpty()) {
            return;
        }

        int width = getTextWidth(text);
        // Integer division rounds the half-width down. For example, width 41 at centerX 100 gives
        // x = 80.
        int x = centerX - width / 2;

        if (shadow) {
            drawTextWithShadow(drawContext, text, x, y, color);
        } else {
            drawText(drawContext, text, x, y, color);
        }
    }

    /**
     * Draws text aligned to the right.
     *
     * @param drawContext The DrawContext
     * @param text The text to draw
     * @param rightX The right edge x position
     * @param y The y position
     * @param color The ARGB color
     * @param shadow Whether to draw shadow
     */
    public static void drawRightAlignedText(class_332 drawContext, String text, int rightX, int y, int color, boolean shadow) {
        if (text == null || text.isEmpty()) {
            return;
        }

        int width = getTextWidth(text);
        // Text ends at rightX. For example, width 30 and rightX 200 give x = 170.
        int x = rightX - width;

        if (shadow) {
            drawTextWithShadow(drawContext, text, x, y, color);
        } else {
            drawText(drawContext, text, x, y, color);
        }
    }

    /**
     * Wraps text to fit within a maximum width.
     *
     * @param text The text to wrap
     * @param maxWidth The maximum width
     * @return List of text lines
     */
    public static List<class_5481> wrapText(String text, int maxWidth) {
        class_310 client = class_310.method_1551();
        // Null text or a null field_1772 yields an empty immutable list rather than null.
        if (client.field_1772 == null || text == null) {
            return List.of();
        }

        return client.field_1772.method_1728(
                class_2561.method_43470(text),
                maxWidth
        );
    }

    /**
     * Trims text to fit within a maximum width.
     *
     * @param text The text to trim
     * @param maxWidth The maximum width
     * @return The trimmed text
     */
    public static String trimToWidth(String text, int maxWidth) {
        class_310 client = class_310.method_1551();
        if (client.field_1772 == null || text == null) {
            // Null text or a null field_1772 yields an empty string, not the input.
            return "";
        }

        return client.field_1772.method_27523(text, maxWidth);
    }

    /**
     * Checks if a character can be rendered (has a non-zero width).
     *
     * @param c The character to check
     * @return true if supported
     */
    public static boolean supportsCharacter(char c) {
        class_310 client = class_310.method_1551();
        if (client.field_1772 == null) {
            return false;
        }
        // A character is treated as supported only if it measures wider than 0. It returns false
        // while field_1772 is null.
        return client.field_1772.method_1727(String.valueOf(c)) > 0;
    }
}
