/*
 * An X/Y number entry with two boxes under a label. Each box shows its value or, while it has
 * focus, its edit buffer. Clicks choose which box is edited, typed digits and minus signs go into
 * that box's buffer, and the edit is kept by Enter, a click elsewhere or a switch of boxes, all of
 * which parse the buffer and pass both values to the callback. Escape drops the edit. At most one
 * box edits at a time, because every path that sets one flag clears the other. Render and click
 * handling repeat the same layout arithmetic, which must stay identical.
 */
package com.garnoto.gui.widgets;

import java.util.function.BiConsumer;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

/**
 * Widget de entrada de posição X e Y.
 * Exibe dois campos numéricos lado a lado com foco alternável.
 */
public class PositionInputWidget extends class_339 {

    /**
     * Committed values; typing changes only the buffers until a commit.
     */
    private int posX;
    private int posY;
    /**
     * May be null; commitEditing checks before calling it.
     */
    private final BiConsumer<Integer, Integer> onPositionChanged;
    private final String label;

    // Estado de edição
    private boolean editingX;
    private boolean editingY;
    /**
     * Hold the text being typed. Outside editing they mirror posX and posY as strings, restored
     * after every commit, cancel and setValues.
     */
    private String xInputBuffer;
    private String yInputBuffer;

    // Aparência
    private static final int BG_COLOR = 0xFF222222;
    private static final int BORDER_COLOR = 0xFF444444;
    private static final int LABEL_COLOR = 0xFFAAAAAA;
    private static final int VALUE_COLOR = 0xFFFFFFFF;
    private static final int EDITING_COLOR = 0xFF55FF55;

    public PositionInputWidget(int x, int y, int width, int height,
                                String label, int initialX, int initialY,
                                BiConsumer<Integer, Integer> onPositionChanged) {
        super(x, y, width, height, class_2561.method_43470(label));
        this.label = label;
        this.posX = initialX;
        this.posY = initialY;
        this.onPositionChanged = onPositionChanged;
        this.editingX = false;
        this.editingY = false;
        this.xInputBuffer = String.valueOf(initialX);
        this.yInputBuffer = String.valueOf(initialY);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Fundo
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(),
                method_46427() + method_25364(), BG_COLOR);
        drawBorder(context, method_46426(), method_46427(), method_25368(), method_25364(), BORDER_COLOR);

        class_310 client = class_310.method_1551();

        // Label
        context.method_25303(client.field_1772, label, method_46426() + 4, method_46427() + 2, LABEL_COLOR);

        // Campos X e Y
        int halfWidth = (method_25368() - 8) / 2;
        // Width 100 gives halfWidth 46, placing the X box from x + 4 to x + 50 and the Y box from
        // x + 54 to x + 100. Both start 14 below the top and are 18 shorter than the widget, so 12
        // tall at height 30.
        int xBoxX = method_46426() + 4;
        int yBoxX = method_46426() + 4 + halfWidth + 4;
        int boxY = method_46427() + 14;
        int boxHeight = method_25364() - 18;

        // Campo X
        context.method_25294(xBoxX, boxY, xBoxX + halfWidth, boxY + boxHeight,
                editingX ? 0xFF333333 : 0xFF1A1A1A);
        drawBorder(context, xBoxX, boxY, halfWidth, boxHeight, editingX ? EDITING_COLOR : BORDER_COLOR);

        // Campo Y
        context.method_25294(yBoxX, boxY, yBoxX + halfWidth, boxY + boxHeight,
                editingY ? 0xFF333333 : 0xFF1A1A1A);
        drawBorder(context, yBoxX, boxY, halfWidth, boxHeight, editingY ? EDITING_COLOR : BORDER_COLOR);

        // Texto dos campos
        String xDisplay = editingX ? xInputBuffer + "_" : "X: " + posX;
        String yDisplay = editingY ? yInputBuffer + "_" : "Y: " + posY;

        context.method_25303(client.field_1772, xDisplay, xBoxX + 3, boxY + 2,
                editingX ? EDITING_COLOR : VALUE_COLOR);
        context.method_25303(client.field_1772, yDisplay, yBoxX + 3, boxY + 2,
                editingY ? EDITING_COLOR : VALUE_COLOR);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!this.field_22763 || !this.field_22764 || click.method_74245() != 0) return false;

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // A click outside the widget commits any edit in progress and claims the click; when
        // nothing is being edited, the click passes on.
        if (!this.method_25405(mouseX, mouseY)) {
            // Clique fora = confirmar edição
            if (editingX || editingY) {
                commitEditing();
                return true;
            }
            return false;
        }

        int halfWidth = (method_25368() - 8) / 2;
        int xBoxX = method_46426() + 4;
        int yBoxX = method_46426() + 4 + halfWidth + 4;
        int boxY = method_46427() + 14;
        int boxHeight = method_25364() - 18;

        // Bounds are inclusive, and the 4-pixel gap keeps the X box and the Y box from
        // overlapping.
        if (mouseX >= xBoxX && mouseX <= xBoxX + halfWidth
                && mouseY >= boxY && mouseY <= boxY + boxHeight) {
            // Switching boxes commits the other one first so its typed value is kept. The new box
            // starts with an empty buffer, so committing without typing fails to parse and keeps
            // the old value.
            if (editingY) commitEditing();
            editingX = true;
            editingY = false;
            xInputBuffer = "";
            return true;
        }

        if (mouseX >= yBoxX && mouseX <= yBoxX + halfWidth
                && mouseY >= boxY && mouseY <= boxY + boxHeight) {
            if (editingX) commitEditing();
            editingX = false;
            editingY = true;
            yInputBuffer = "";
            return true;
        }

        // A click inside the widget but on neither box, such as on the label, commits, which fires
        // the callback even when nothing was being edited.
        commitEditing();
        return true;
    }

    public boolean method_25404(class_11908 input) {
        // Keys are handled only while a box is being edited; any key other than those below
        // returns false.
        if (!editingX && !editingY) return false;

        int keyCode = input.comp_4795();

        // Enter = confirmar
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            commitEditing();
            return true;
        }

        // Escape = cancelar
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Cancel restores the buffers from the committed values and does not call the
            // callback.
            editingX = false;
            editingY = false;
            xInputBuffer = String.valueOf(posX);
            yInputBuffer = String.valueOf(posY);
            return true;
        }

        // Backspace
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            // Only one editing flag can be true, so only one buffer shrinks, and an empty buffer
            // stays empty.
            if (editingX && !xInputBuffer.isEmpty()) {
                xInputBuffer = xInputBuffer.substring(0, xInputBuffer.length() - 1);
            }
            if (editingY && !yInputBuffer.isEmpty()) {
                yInputBuffer = yInputBuffer.substring(0, yInputBuffer.length() - 1);
            }
            return true;
        }

        return false;
    }

    public boolean method_25400(class_11905 input) {
        if (!editingX && !editingY) return false;

        int chr = input.comp_4793();
        // A minus sign is accepted at any position, so "5-" can be typed; the commit rejects it
        // and keeps the previous value.
        if (Character.isDigit(chr) || chr == '-') {
            if (editingX) xInputBuffer += Character.toString(chr);
            if (editingY) yInputBuffer += Character.toString(chr);
            return true;
        }

        return false;
    }

    /**
     * A parse failure leaves the old value in place, whether from an empty buffer, a lone "-", a
     * misplaced minus or a number outside int range such as 2147483648.
     */
    private void commitEditing() {
        if (editingX) {
            try {
                posX = Integer.parseInt(xInputBuffer);
            } catch (NumberFormatException e) {
                xInputBuffer = String.valueOf(posX);
            }
        }
        if (editingY) {
            try {
                posY = Integer.parseInt(yInputBuffer);
            } catch (NumberFormatException e) {
                yInputBuffer = String.valueOf(posY);
            }
        }
        // Clears both flags and rebuilds the buffers from the values, so "-007" commits as -7 and
        // then shows "-7".
        editingX = false;
        editingY = false;
        xInputBuffer = String.valueOf(posX);
        yInputBuffer = String.valueOf(posY);

        // Fires on every commit, even when the values are unchanged or parsing failed.
        if (onPositionChanged != null) {
            onPositionChanged.accept(posX, posY);
        }
    }

    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    // ========== Getters/Setters ==========

    public int getPosX() { return posX; }
    public int getPosY() { return posY; }
    /**
     * Neither calls the callback nor clears the editing flags, so a box being edited gets the new
     * value as its buffer and stays in edit mode.
     */
    public void setValues(int x, int y) {
        this.posX = x;
        this.posY = y;
        this.xInputBuffer = String.valueOf(x);
        this.yInputBuffer = String.valueOf(y);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
