/*
 * Draws a framed sample of HUD text using style fields that callers change through the setters or
 * updateFromConfig; it handles no input. Each render computes a text box from the string width and
 * padding and may scale it. It then draws the background, outline and text in that order as the
 * flags allow, restores the transform, and adds an unscaled label in the corner. Changes show up
 * the next time it renders.
 */
package com.garnoto.gui.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Widget de preview do HUD.
 * Exibe uma representação miniatura do HUD com o estilo atual.
 */
public class HudPreviewWidget extends class_339 {

    // Estilo atual do preview
    private String previewText = "Distance: 3.42 blocks";
    private int textColor = 0xFFFFFFFF;
    private int backgroundColor = 0x80000000;
    private int outlineColor = 0xFF000000;
    private boolean showBackground = true;
    private boolean showOutline = false;
    private boolean showShadow = true;
    /**
     * Pixels between the text and the box edge on every side, in unscaled units; it is not
     * range-checked.
     */
    private int padding = 2;
    /**
     * Applies to the whole text box; exactly 1.0 skips the push and pop.
     */
    private float scale = 1.0f;

    public HudPreviewWidget(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43470("HUD Preview"));
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Fundo
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(),
                method_46427() + method_25364(), 0xFF1A1A1A);

        // Borda
        drawOutlineRect(context, method_46426(), method_46427(), method_25368(), method_25364(), 0xFF333333);

        // Renderizar preview do texto do HUD
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;

        int previewX = method_46426() + 10;
        // The box top sits 6 pixels above the vertical middle, so height 40 at y 100 gives 114.
        int previewY = method_46427() + method_25364() / 2 - 6;

        // Scaling acts from the origin rather than the widget, so the positions are divided by the
        // scale first and land back near the same spot on screen: 110 at scale 2 becomes 55 and is
        // drawn at 110. The int cast truncates and can move the box by up to one scaled pixel.
        if (scale != 1.0f) {
            // Escalar
            context.method_51448().pushMatrix();
            context.method_51448().scale(scale, scale);
            previewX = (int) (previewX / scale);
            previewY = (int) (previewY / scale);
        }

        int textWidth = textRenderer.method_1727(previewText);
        int totalWidth = textWidth + padding * 2;
        // The box is the text measurement, or field_2000 for the height, plus padding on both
        // sides, so text 100 wide with padding 2 gives a width of 104.
        int totalHeight = textRenderer.field_2000 + padding * 2;

        // Fundo do preview
        if (showBackground) {
            // Drawn first so the outline and text land on top of it.
            context.method_25294(previewX, previewY, previewX + totalWidth, previewY + totalHeight, backgroundColor);
        }

        // Outline
        if (showOutline) {
            // The outline lies inside the box bounds, so it covers the outer pixel ring of the
            // background.
            drawOutlineRect(context, previewX, previewY, totalWidth, totalHeight, outlineColor);
        }

        // Texto
        if (showShadow) {
            context.method_25303(textRenderer, previewText, previewX + padding, previewY + padding, textColor);
        } else {
            context.method_51433(textRenderer, previewText, previewX + padding, previewY + padding, textColor, false);
        }

        // Uses the same test as the push, so the pop pairs with it and the corner label drawn
        // afterwards stays unscaled.
        if (scale != 1.0f) {
            context.method_51448().popMatrix();
        }

        // Label
        context.method_25303(textRenderer, "\u00a78Preview", method_46426() + 3, method_46427() + 2, 0xFF888888);
    }

    /**
     * Four one-pixel strips along the inner edges of the w by h area.
     */
    private void drawOutlineRect(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    // ========== Atualização do preview ==========

    public void setPreviewText(String text) { this.previewText = text != null ? text : ""; }
    public void setTextColor(int color) { this.textColor = color; }
    public void setBackgroundColor(int color) { this.backgroundColor = color; }
    public void setOutlineColor(int color) { this.outlineColor = color; }
    public void setShowBackground(boolean show) { this.showBackground = show; }
    public void setShowOutline(boolean show) { this.showOutline = show; }
    public void setShowShadow(boolean show) { this.showShadow = show; }
    public void setPadding(int padding) { this.padding = padding; }
    public void setScale(float scale) { this.scale = scale; }

    /**
     * Atualiza todos os parâmetros do preview de uma vez.
     */
    public void updateFromConfig(String text, int textColor, int bgColor, int olColor,
                                  boolean showBg, boolean showOl, boolean showShadow,
                                  int padding, float scale) {
        // Stored as given, unlike setPreviewText, so a null here is not replaced with an empty
        // string.
        this.previewText = text;
        this.textColor = textColor;
        this.backgroundColor = bgColor;
        this.outlineColor = olColor;
        this.showBackground = showBg;
        this.showOutline = showOl;
        this.showShadow = showShadow;
        this.padding = padding;
        this.scale = scale;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
