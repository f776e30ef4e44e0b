package com.garnoto.render;

import com.garnoto.util.ColorUtil;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Wrapper around DrawContext for convenient HUD rendering operations.
 * Provides helper methods for common drawing tasks.
 */
public class HudDrawContext {

    private final class_332 drawContext;
    private final class_327 textRenderer;
    private final int screenWidth;
    private final int screenHeight;

    /**
     * Constructs a HudDrawContext wrapping the given DrawContext.
     *
     * @param drawContext The DrawContext from the HUD callback
     */
    public HudDrawContext(class_332 drawContext) {
        // Screen size is captured once here. A resize afterwards is not reflected, so an instance
        // is only accurate for the size at construction time.
        this.drawContext = drawContext;
        class_310 client = class_310.method_1551();
        this.textRenderer = client.field_1772;
        this.screenWidth = client.method_22683().method_4486();
        this.screenHeight = client.method_22683().method_4502();
    }

    /**
     * Draws text at the specified position.
     *
     * @param text The text to draw
     * @param x The x position
     * @param y The y position
     * @param color The text color (ARGB)
     * @param shadow Whether to draw a shadow
     */
    public void drawText(String text, int x, int y, int color, boolean shadow) {
        // Null or empty text draws nothing. Background and outline drawn by drawHudElement are
        // unaffected.
        if (text == null || text.isEmpty()) {
            return;
        }

        if (shadow) {
            drawContext.method_25303(
                    textRenderer,
                    text,
                    x, y,
                    color
            );
        } else {
            // The trailing false selects no shadow. The shadow case uses method_25303 instead.
            drawContext.method_51433(
                    textRenderer,
                    text,
                    x, y,
                    color,
                    false
            );
        }
    }

    /**
     * Draws a rectangular background.
     *
     * @param x The x position
     * @param y The y position
     * @param width The rectangle width
     * @param height The rectangle height
     * @param color The background color (ARGB)
     */
    public void drawBackground(int x, int y, int width, int height, int color) {
        // method_25294 takes two corners, not a size. For example, x=10, width=50 fills 10 up to
        // 60.
        drawContext.method_25294(x, y, x + width, y + height, color);
    }

    /**
     * Draws a rectangular outline (1px border).
     *
     * @param x The x position
     * @param y The y position
     * @param width The rectangle width
     * @param height The rectangle height
     * @param color The outline color (ARGB)
     */
    public void drawOutline(int x, int y, int width, int height, int color) {
        // Four 1px strips: top, bottom, left, right. Corner pixels are covered twice. With width
        // or height below 2, the strips overlap entirely.
        drawContext.method_25294(x, y, x + width, y + 1, color);
        drawContext.method_25294(x, y + height - 1, x + width, y + height, color);
        drawContext.method_25294(x, y, x + 1, y + height, color);
        drawContext.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Draws a complete HUD element with optional background and outline.
     *
     * @param text The text to display
     * @param x The x position (top-left corner)
     * @param y The y position (top-left corner)
     * @param padding Padding around the text
     * @param textColor The text color (ARGB)
     * @param bgColor The background color (ARGB)
     * @param outlineColor The outline color (ARGB)
     * @param textShadow Whether to draw text shadow
     * @param backgroundEnabled Whether to draw background
     * @param outlineEnabled Whether to draw outline
     * @param opacity Opacity multiplier (0.0 to 1.0)
     */
    public void drawHudElement(String text, int x, int y, int padding,
                               int textColor, int bgColor, int outlineColor,
                               boolean textShadow, boolean backgroundEnabled,
                               boolean outlineEnabled, float opacity) {
        // For null text the width is 0, so background and outline still draw a padding-sized box.
        // Example: text width 40, padding 3 gives a box 46 wide and textHeight + 6 tall.
        int textWidth = getTextWidth(text);
        int textHeight = getTextHeight();
        int totalWidth = textWidth + padding * 2;
        int totalHeight = textHeight + padding * 2;

        // Draw order is background, outline, then text, each over the previous. Opacity is applied
        // to each color separately.
        if (backgroundEnabled) {
            int bg = ColorUtil.applyOpacity(bgColor, opacity);
            drawBackground(x, y, totalWidth, totalHeight, bg);
        }

        if (outlineEnabled) {
            int ol = ColorUtil.applyOpacity(outlineColor, opacity);
            drawOutline(x, y, totalWidth, totalHeight, ol);
        }

        int tc = ColorUtil.applyOpacity(textColor, opacity);
        // Text is inset by padding on both axes so it sits inside the box.
        drawText(text, x + padding, y + padding, tc, textShadow);
    }

    /**
     * Gets the width of a text string.
     *
     * @param text The text to measure
     * @return The width in pixels
     */
    public int getTextWidth(String text) {
        // Only null is short-circuited. An empty string is passed to the renderer.
        if (text == null) return 0;
        return textRenderer.method_1727(text);
    }

    /**
     * Gets the height of a line of text.
     *
     * @return The height in pixels
     */
    public int getTextHeight() {
        return textRenderer.field_2000;
    }

    /**
     * Gets the underlying DrawContext.
     *
     * @return The DrawContext
     */
    public class_332 getDrawContext() {
        return drawContext;
    }

    /**
     * Gets the TextRenderer.
     *
     * @return The TextRenderer
     */
    public class_327 getTextRenderer() {
        return textRenderer;
    }

    /**
     * Gets the screen width.
     *
     * @return The width in pixels
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Gets the screen height.
     *
     * @return The height in pixels
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Pushes a transformation matrix for scaling/translation.
     */
    public void pushMatrix() {
        // Each push must be matched by popMatrix. A scale stays in effect for every draw until the
        // pop.
        drawContext.method_51448().pushMatrix();
    }

    /**
     * Pops the transformation matrix.
     */
    public void popMatrix() {
        drawContext.method_51448().popMatrix();
    }

    /**
     * Applies a scale transformation.
     *
     * @param x The x scale factor
     * @param y The y scale factor
     */
    public void scale(float x, float y) {
        drawContext.method_51448().scale(x, y);
    }
}
