/*
 * A color chooser with a 20-pixel header that shows a swatch and hex code, and an openable panel
 * of four slider rows for red, green, blue and alpha. The packed color and its four 0–255 channels
 * are kept side by side. The constructor and setColor split a color into channels, while slider
 * clicks and drags change one channel and updateColor packs them back and reports the result. The
 * first left click inside the bounds opens the panel and raises the height to 92; later clicks
 * either set a slider or close the panel. Render, click and drag handling each repeat the same row
 * layout, so the offsets must change in all three together.
 */
package com.garnoto.gui.widgets;

import com.garnoto.util.ColorUtil;
import com.garnoto.util.MathUtil;

import java.util.function.IntConsumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Widget de seletor de cor.
 * Exibe um preview de cor, campo hexadecimal e sliders RGBA.
 */
public class ColorPickerWidget extends class_339 {

    /**
     * Kept in step with the four channel fields; only updateColor and setColor write it after
     * construction.
     */
    private int currentColor;
    /**
     * updateColor calls this with no null check, so a null here throws on the first slider change.
     */
    private final IntConsumer onColorChanged;

    // Valores RGBA individuais (0-255)
    private int red, green, blue, alpha;

    // Expandido ou não
    private boolean expanded;
    private int selectedSlider;

    // Dimensões dos sliders quando expandido
    private static final int SLIDER_HEIGHT = 12;
    private static final int SLIDER_GAP = 2;
    /**
     * Height of the panel under the header. The panel starts 2 pixels below the 20-pixel header,
     * which makes the open height 20 + 70 + 2 = 92, the value the click handler sets.
     */
    private static final int EXPANDED_HEIGHT = 70;

    // Presets de cores comuns
    private static final int[][] COLOR_PRESETS = {
            {0xFF, 0xFF, 0xFF}, // Branco
            {0xFF, 0x55, 0x55}, // Vermelho
            {0x55, 0xFF, 0x55}, // Verde
            {0xFF, 0xFF, 0x55}, // Amarelo
            {0xFF, 0xAA, 0x00}, // Laranja
            {0x55, 0x55, 0xFF}, // Azul
            {0xAA, 0xAA, 0xAA}, // Cinza
            {0x55, 0x55, 0x55}, // Cinza escuro
    };

    public ColorPickerWidget(int x, int y, int width, int color, IntConsumer onColorChanged) {
        // Starts at a fixed height of 20, whatever the caller wants; it changes only when the
        // panel opens or closes.
        super(x, y, width, 20, class_2561.method_43470("Color"));
        this.currentColor = color;
        this.onColorChanged = onColorChanged;
        this.red = ColorUtil.getRed(color);
        this.green = ColorUtil.getGreen(color);
        this.blue = ColorUtil.getBlue(color);
        this.alpha = ColorUtil.getAlpha(color);
        this.expanded = false;
        this.selectedSlider = -1;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the 20-pixel header takes this shade, which depends on method_49606; the panel has
        // its own fill.
        int bgColor = method_49606() ? 0xFF444444 : 0xFF333333;

        // Fundo
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + 20, bgColor);

        // Preview de cor (quadrado no lado esquerdo)
        int previewSize = 16;
        int previewX = method_46426() + 2;
        int previewY = method_46427() + 2;

        context.method_25294(previewX, previewY, previewX + previewSize, previewY + previewSize, currentColor);

        // Borda do preview
        context.method_25294(previewX - 1, previewY - 1, previewX + previewSize + 1, previewY, 0xFF000000);
        context.method_25294(previewX - 1, previewY + previewSize, previewX + previewSize + 1, previewY + previewSize + 1, 0xFF000000);
        context.method_25294(previewX - 1, previewY - 1, previewX, previewY + previewSize + 1, 0xFF000000);
        context.method_25294(previewX + previewSize, previewY - 1, previewX + previewSize + 1, previewY + previewSize + 1, 0xFF000000);

        // Texto do código hex
        String hexText = ColorUtil.toHex(currentColor);
        // Starts at x + 22, clear of the swatch frame, which ends at x + 19.
        context.method_25303(class_310.method_1551().field_1772, hexText,
                method_46426() + 22, method_46427() + 6, 0xFFFFFFFF);

        // Painel de sliders quando expandido
        if (expanded) {
            // Rows begin at panelY + 2 and step by SLIDER_HEIGHT + SLIDER_GAP = 14, so they start
            // 24, 38, 52 and 66 pixels below the widget top.
            int panelY = method_46427() + 22;

            // Fundo do painel
            context.method_25294(method_46426(), panelY, method_46426() + method_25368(), panelY + EXPANDED_HEIGHT, 0xFF222222);

            // Sliders
            drawSlider(context, method_46426() + 2, panelY + 2, method_25368() - 4, SLIDER_HEIGHT,
                    red, 0xFFFF0000, "R: " + red);
            drawSlider(context, method_46426() + 2, panelY + 2 + SLIDER_HEIGHT + SLIDER_GAP, method_25368() - 4, SLIDER_HEIGHT,
                    green, 0xFF00FF00, "G: " + green);
            drawSlider(context, method_46426() + 2, panelY + 2 + (SLIDER_HEIGHT + SLIDER_GAP) * 2, method_25368() - 4, SLIDER_HEIGHT,
                    blue, 0xFF0000FF, "B: " + blue);
            drawSlider(context, method_46426() + 2, panelY + 2 + (SLIDER_HEIGHT + SLIDER_GAP) * 3, method_25368() - 4, SLIDER_HEIGHT,
                    alpha, 0xFFFFFFFF, "A: " + alpha);
        }
    }

    /**
     * The fill covers value / 255 of the width, truncated: 127 on a 100-pixel slider fills 49
     * pixels, and only 255 fills it completely.
     */
    private void drawSlider(class_332 context, int x, int y, int w, int h, int value, int color, String label) {
        // Fundo do slider
        context.method_25294(x, y, x + w, y + h, 0xFF111111);

        // Preenchimento
        int fillWidth = (int) ((value / 255.0f) * w);
        context.method_25294(x, y, x + fillWidth, y + h, color);

        // Label
        context.method_25303(class_310.method_1551().field_1772, label,
                x + 2, y + 2, 0xFFFFFFFF);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        // Same guard as the other widgets: both fields must be true and method_74245 must return
        // 0.
        if (!this.field_22763 || !this.field_22764 || click.method_74245() != 0) return false;

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        if (!this.method_25405(mouseX, mouseY)) return false;

        // Clique com o widget fechado = expandir
        if (!expanded) {
            // The opening click only opens the panel and never changes a channel.
            expanded = true;
            this.field_22759 = 20 + EXPANDED_HEIGHT + 2;
            return true;
        }

        // Clicar nos sliders
        int panelY = method_46427() + 22;
        // Bounds are inclusive, so each row covers 13 pixel lines; the one line in each gap
        // matches no row, and a click there falls through and closes the panel.
        for (int i = 0; i < 4; i++) {
            int sliderY = panelY + 2 + (SLIDER_HEIGHT + SLIDER_GAP) * i;
            if (mouseY >= sliderY && mouseY <= sliderY + SLIDER_HEIGHT) {
                int sliderX = method_46426() + 2;
                int sliderW = method_25368() - 4;
                // With width 104 the slider is 100 wide, and a click 50 pixels past its start
                // gives 0.5, so 127 after truncation. Only a ratio of 1.0, at or beyond the right
                // end after clamping, yields 255, and anything left of the start clamps to 0.
                float ratio = MathUtil.clamp((float) (mouseX - sliderX) / sliderW, 0f, 1f);
                int newVal = (int) (ratio * 255);

                switch (i) {
                    case 0 -> red = newVal;
                    case 1 -> green = newVal;
                    case 2 -> blue = newVal;
                    case 3 -> alpha = newVal;
                }
                // Packs and reports at once, so every click on a row fires the callback, even when
                // the value is unchanged.
                updateColor();
                return true;
            }
        }

        // Clicar fora dos sliders = fechar
        expanded = false;
        // Any other click inside the bounds while open, including one on the header, closes the
        // panel and is still reported as handled.
        this.field_22759 = 20;
        return true;
    }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        // Acts only while open and when method_74245 returns 0; it does not consult the two fields
        // or method_25405.
        if (!expanded || click.method_74245() != 0) return false;

        // Adds the given offsets to the click coordinates before testing the rows.
        double mouseX = click.comp_4798() + offsetX;
        double mouseY = click.comp_4799() + offsetY;

        // Permitir drag nos sliders
        int panelY = method_46427() + 22;
        // Uses the same row layout and mapping as the click path, but a drag outside every row
        // returns false and leaves the panel open.
        for (int i = 0; i < 4; i++) {
            int sliderY = panelY + 2 + (SLIDER_HEIGHT + SLIDER_GAP) * i;
            if (mouseY >= sliderY && mouseY <= sliderY + SLIDER_HEIGHT) {
                int sliderX = method_46426() + 2;
                int sliderW = method_25368() - 4;
                float ratio = MathUtil.clamp((float) (mouseX - sliderX) / sliderW, 0f, 1f);
                int newVal = (int) (ratio * 255);

                switch (i) {
                    case 0 -> red = newVal;
                    case 1 -> green = newVal;
                    case 2 -> blue = newVal;
                    case 3 -> alpha = newVal;
                }
                updateColor();
                return true;
            }
        }

        return false;
    }

    /**
     * Slider input can only produce values from 0 to 255 here.
     */
    private void updateColor() {
        currentColor = ColorUtil.rgba(red, green, blue, alpha);
        onColorChanged.accept(currentColor);
    }

    // ========== Getters/Setters ==========

    public int getCurrentColor() { return currentColor; }
    /**
     * Splits the color into channels so later slider edits start from it; it neither calls the
     * callback nor opens or closes the panel.
     */
    public void setColor(int color) {
        this.currentColor = color;
        this.red = ColorUtil.getRed(color);
        this.green = ColorUtil.getGreen(color);
        this.blue = ColorUtil.getBlue(color);
        this.alpha = ColorUtil.getAlpha(color);
    }
    public boolean isExpanded() { return expanded; }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
