/*
 * A two-state button whose background, border, label suffix and indicator square all follow the
 * toggled flag. A button-0 press that method_25405 accepts flips the flag and passes the new state
 * to the consumer, while setToggled changes the flag without calling the consumer. While
 * method_49606 is true, the background is lightened through addColors, which adds each ARGB
 * channel separately and caps it at 255. The text for both states is built once in the constructor
 * and chosen at draw time.
 */
package com.garnoto.gui.widgets;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class ToggleButtonWidget extends class_339 {
    private boolean toggled;
    private final String onLabel;
    private final String offLabel;
    private final Consumer<Boolean> onToggled;

    // Colors
    private static final int ON_BG_COLOR = 0xFF2D5A2D;      // Dark green for ON
    private static final int OFF_BG_COLOR = 0xFF5A2D2D;     // Dark red for OFF
    private static final int ON_BORDER_COLOR = 0xFF55FF55;
    private static final int OFF_BORDER_COLOR = 0xFFFF5555;
    /**
     * Added channel by channel, so it raises red, green and blue by 0x20 each and leaves alpha
     * unchanged. For example, 0xFF2D5A2D becomes 0xFF4D7A4D.
     */
    private static final int HOVER_BRIGHTEN = 0x00202020;

    public ToggleButtonWidget(int x, int y, int width, int height, String label,
                                boolean initialState, Consumer<Boolean> onToggled) {
        super(x, y, width, height, class_2561.method_43470(label));
        this.toggled = initialState;
        // The label is used only here and in the superclass text, so changing it later would need
        // a new widget.
        this.onLabel = label + ": \u00a7aON";
        this.offLabel = label + ": \u00a7cOFF";
        this.onToggled = onToggled;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int bgColor = toggled ? ON_BG_COLOR : OFF_BG_COLOR;
        int borderColor = toggled ? ON_BORDER_COLOR : OFF_BORDER_COLOR;

        if (this.method_49606()) {
            bgColor = addColors(bgColor, HOVER_BRIGHTEN);
        }

        // Draw background
        context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(),
                this.method_46427() + this.method_25364(), bgColor);

        // Draw border
        drawBorder(context, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(),
                borderColor);

        // Draw label
        String displayText = toggled ? onLabel : offLabel;
        class_310 client = class_310.method_1551();
        int textWidth = client.field_1772.method_1727(displayText);
        // Centres the text horizontally: width 100 and text width 60 place it 20 pixels in.
        // Integer division rounds down, and text wider than the widget gives a negative offset.
        int textX = this.method_46426() + (this.method_25368() - textWidth) / 2;
        // Centres vertically the same way, using field_2000 of the text renderer in place of the
        // text width.
        int textY = this.method_46427() + (this.method_25364() - client.field_1772.field_2000) / 2;
        context.method_25303(client.field_1772, displayText, textX, textY, 0xFFFFFFFF);

        // Visual indicator (small square on right for ON, left for OFF)
        int indicatorSize = this.method_25364() - 6;
        int indicatorX = toggled ? this.method_46426() + this.method_25368() - indicatorSize - 3
                : this.method_46426() + 3;
        int indicatorY = this.method_46427() + 3;
        int indicatorColor = toggled ? ON_BORDER_COLOR : OFF_BORDER_COLOR;
        context.method_25294(indicatorX, indicatorY, indicatorX + indicatorSize, indicatorY + indicatorSize,
                indicatorColor);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (this.field_22763 && this.field_22764 && click.method_74245() == 0) {
            if (this.method_25405(click.comp_4798(), click.comp_4799())) {
                // The flag flips before the consumer runs, so the consumer receives the new state
                // and isToggled already agrees with it.
                toggled = !toggled;
                if (onToggled != null) {
                    onToggled.accept(toggled);
                }
                return true;
            }
        }
        return false;
    }

    private int addColors(int base, int add) {
        // Each channel is shifted out, masked to 0..255, summed and capped at 255, so no channel
        // can carry into the next. For example, 0xE0 + 0x30 gives 0xFF rather than wrapping.
        int a = Math.min(255, ((base >> 24) & 0xFF) + ((add >> 24) & 0xFF));
        int r = Math.min(255, ((base >> 16) & 0xFF) + ((add >> 16) & 0xFF));
        int g = Math.min(255, ((base >> 8) & 0xFF) + ((add >> 8) & 0xFF));
        int b = Math.min(255, (base & 0xFF) + (add & 0xFF));
        // Putting alpha back in the top byte makes the int negative whenever alpha exceeds 127,
        // which is the normal form for opaque ARGB values.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean state) {
        this.toggled = state;
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // No narration
    }
}
