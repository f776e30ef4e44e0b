/*
 * A horizontal slider that keeps a float value within [minValue, maxValue] and reports changes
 * through a Consumer. method_48579 draws a background, a 4-pixel track inset 2 pixels from each
 * side, a fill proportional to the value, a 6-pixel handle centred on the fill's end, and a label
 * showing the value to one decimal place followed by "x". A button-0 press that method_25405
 * accepts sets the value from the click's x coordinate and sets dragging. method_25403 keeps
 * updating the value only while dragging is set, and method_25406 clears it, so a drag needs those
 * calls in that order. setValue bounds the value but, unlike mouse updates, neither snaps it to
 * step nor calls the consumer.
 */
package com.garnoto.gui.widgets;

import com.garnoto.util.MathUtil;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class ScaleSliderWidget extends class_339 {
    private float value;
    private final float minValue;
    private final float maxValue;
    private final float step;
    private final String label;
    private final Consumer<Float> onValueChanged;
    /**
     * Set by a press inside the widget and cleared on button-0 release; it gates drag updates and
     * keeps the handle highlighted.
     */
    private boolean dragging;

    private static final int TRACK_COLOR = 0xFF333333;
    private static final int FILL_COLOR = 0xFF55AA55;
    private static final int HANDLE_COLOR = 0xFFFFFFFF;
    private static final int HANDLE_HOVER_COLOR = 0xFF55FF55;
    private static final int BG_COLOR = 0xFF222222;

    public ScaleSliderWidget(int x, int y, int width, int height, String label,
                              float minValue, float maxValue, float step, float initialValue,
                              Consumer<Float> onValueChanged) {
        super(x, y, width, height, class_2561.method_43470(label));
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        // Bounded with MathUtil.clamp so the fill ratio drawn later starts inside 0..1; the
        // initial value is not snapped to step.
        this.value = MathUtil.clamp(initialValue, minValue, maxValue);
        this.onValueChanged = onValueChanged;
        this.dragging = false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Background
        context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(),
                this.method_46427() + this.method_25364(), BG_COLOR);

        // Track
        int trackY = this.method_46427() + this.method_25364() / 2 - 2;
        int trackHeight = 4;
        context.method_25294(this.method_46426() + 2, trackY, this.method_46426() + this.method_25368() - 2,
                trackY + trackHeight, TRACK_COLOR);

        // Fill
        float ratio = (value - minValue) / (maxValue - minValue);
        // The fill spans the track's inner width, which is the widget width minus 4 for the two
        // 2-pixel insets. For example, width 104, range 0.5 to 2.0 and value 1.25 give ratio 0.5
        // and fillWidth 50.
        int fillWidth = (int) ((this.method_25368() - 4) * ratio);
        context.method_25294(this.method_46426() + 2, trackY, this.method_46426() + 2 + fillWidth,
                trackY + trackHeight, FILL_COLOR);

        // Handle
        int handleX = this.method_46426() + 2 + fillWidth - 3;
        // The handle reaches 2 pixels above and below the track, and since handleX is 3 pixels
        // left of the fill end, its 6-pixel width is centred on the current value.
        int handleY = trackY - 2;
        int handleWidth = 6;
        int handleHeight = trackHeight + 4;
        // The hover test is inclusive on every edge; dragging keeps the highlight even after the
        // cursor leaves the handle.
        boolean handleHovered = mouseX >= handleX && mouseX <= handleX + handleWidth
                && mouseY >= handleY && mouseY <= handleY + handleHeight;
        int handleColor = (handleHovered || dragging) ? HANDLE_HOVER_COLOR : HANDLE_COLOR;
        context.method_25294(handleX, handleY, handleX + handleWidth, handleY + handleHeight, handleColor);

        // Label
        class_310 client = class_310.method_1551();
        // %.1f rounds for display only: a stored 1.25 shows as 1.3, because String.format rounds
        // half up and uses the default locale's decimal separator.
        String displayText = label + ": " + String.format("%.1f", value) + "x";
        context.method_25303(client.field_1772, displayText, this.method_46426() + 4, this.method_46427() + 2,
                0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (this.field_22763 && this.field_22764) {
            if (click.method_74245() == 0) {
                double mouseX = click.comp_4798();
                double mouseY = click.comp_4799();
                if (this.method_25405(mouseX, mouseY)) {
                    updateValueFromMouse(mouseX);
                    // Setting dragging only after an accepted press is what lets the drag and
                    // release handlers respond later.
                    dragging = true;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        if (dragging && click.method_74245() == 0) {
            // The drag position is the click x plus offsetX, fed through the same mapping a press
            // uses.
            double mouseX = click.comp_4798() + offsetX;
            updateValueFromMouse(mouseX);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (dragging && click.method_74245() == 0) {
            dragging = false;
            return true;
        }
        return false;
    }

    private void updateValueFromMouse(double mouseX) {
        // Maps x onto 0..1 across the inner track. For example, widget x 100, width 104 and mouse
        // x 152 give (152-100-2)/100 = 0.5; positions past either end stick to 0 or 1.
        float ratio = MathUtil.clamp((float) (mouseX - this.method_46426() - 2) / (this.method_25368() - 4), 0f, 1f);
        float rawValue = minValue + ratio * (maxValue - minValue);

        // Snap to step
        if (step > 0) {
            // Rounds to the nearest multiple of step counted from zero, not from minValue, so step
            // 0.25 turns 1.3 into 1.25. The clamp after it pulls back any result that rounded
            // outside the range.
            rawValue = Math.round(rawValue / step) * step;
        }
        this.value = MathUtil.clamp(rawValue, minValue, maxValue);

        // Runs on every press and every drag update, even when the value did not change.
        if (onValueChanged != null) {
            onValueChanged.accept(this.value);
        }
    }

    public float getValue() {
        return value;
    }

    public void setValue(float newValue) {
        this.value = MathUtil.clamp(newValue, minValue, maxValue);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // No narration
    }
}
