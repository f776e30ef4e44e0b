/*
 * A single-line editor for a format string, shown with a label, a bordered input box, a live
 * preview and a placeholder hint. It keeps two strings: formatText is the committed value and
 * inputBuffer holds the edit in progress. A button-0 press inside the box turns editing on and
 * copies formatText into the buffer, and the key and character handlers change inputBuffer and
 * cursorPosition only while editing is set. Enter, or a click outside the box, copies the buffer
 * into formatText and calls the consumer, while Escape discards it. The preview runs
 * TextFormatter.format on whichever string is current, using fixed sample arguments.
 */
package com.garnoto.gui.widgets;

import com.garnoto.util.TextFormatter;

import java.util.function.Consumer;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

public class TextFormatWidget extends class_339 {
    private String formatText;
    private final Consumer<String> onFormatChanged;
    private final String label;
    private boolean editing;
    private String inputBuffer;
    private int cursorPosition;
    /**
     * Counts render calls, not elapsed time, so the blink rate follows the frame rate.
     */
    private int cursorBlinkTimer;

    private static final int BG_COLOR = 0xFF1A1A1A;
    private static final int BORDER_COLOR = 0xFF444444;
    private static final int EDITING_BORDER_COLOR = 0xFF55FF55;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int PLACEHOLDER_COLOR = 0xFF888888;
    private static final int LABEL_COLOR = 0xFFAAAAAA;
    private static final int PREVIEW_COLOR = 0xFF55FFFF;

    public TextFormatWidget(int x, int y, int width, int height, String label,
                             String initialFormat, Consumer<String> onFormatChanged) {
        super(x, y, width, height, class_2561.method_43470(label));
        this.label = label;
        // A null initial format becomes an empty string. setFormatText follows the same rule, and
        // commits only copy the non-null buffer, so formatText is never null.
        this.formatText = initialFormat != null ? initialFormat : "";
        this.onFormatChanged = onFormatChanged;
        this.editing = false;
        this.inputBuffer = formatText;
        this.cursorPosition = formatText.length();
        this.cursorBlinkTimer = 0;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;

        // Label
        context.method_25303(textRenderer, label, this.method_46426(), this.method_46427(), LABEL_COLOR);

        // Input field
        int inputY = this.method_46427() + 12;
        // The box starts 12 pixels down and is 24 pixels shorter than the widget, so it ends 12
        // pixels above the bottom. method_25402 repeats this geometry for its hit test, so the two
        // must be changed together.
        int inputHeight = this.method_25364() - 24;
        context.method_25294(this.method_46426(), inputY, this.method_46426() + this.method_25368(),
                inputY + inputHeight, BG_COLOR);

        // Border
        int borderColor = editing ? EDITING_BORDER_COLOR : BORDER_COLOR;
        drawBorder(context, this.method_46426(), inputY, this.method_25368(), inputHeight, borderColor);

        // Text content
        String displayText;
        if (editing) {
            cursorBlinkTimer++;
            // Integer division shows the cursor for 10 render calls, then hides it for the next
            // 10.
            String cursor = (cursorBlinkTimer / 10) % 2 == 0 ? "|" : "";
            // Math.min keeps both substrings valid even if cursorPosition were ever past the end
            // of the buffer.
            String before = inputBuffer.substring(0, Math.min(cursorPosition, inputBuffer.length()));
            String after = inputBuffer.substring(Math.min(cursorPosition, inputBuffer.length()));
            displayText = before + cursor + after;
        } else {
            displayText = formatText.isEmpty() ? "\u00a78Enter format text..." : formatText;
        }

        // While editing, the text always uses TEXT_COLOR. Otherwise an empty formatText is drawn
        // with PLACEHOLDER_COLOR.
        int textColor = editing ? TEXT_COLOR : (formatText.isEmpty() ? PLACEHOLDER_COLOR : TEXT_COLOR);
        context.method_25303(textRenderer, displayText, this.method_46426() + 4, inputY + 3, textColor);

        // Preview line
        int previewY = inputY + inputHeight + 2;
        // Using inputBuffer while editing makes the preview reflect uncommitted keystrokes. The
        // other arguments are constant sample values.
        String previewText = TextFormatter.format(
                editing ? inputBuffer : formatText,
                3.42, 2, "blocks", "Steve");
        context.method_25303(textRenderer, "Preview: " + previewText, this.method_46426() + 4, previewY,
                PREVIEW_COLOR);

        // Placeholder help
        context.method_25303(textRenderer, "\u00a78Placeholders: {distance} {player} {unit}",
                this.method_46426() + 4, previewY + 10, 0xFF666666);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (this.field_22763 && this.field_22764 && click.method_74245() == 0) {
            double mouseX = click.comp_4798();
            double mouseY = click.comp_4799();

            int inputY = this.method_46427() + 12;
            int inputHeight = this.method_25364() - 24;

            // The bounds are inclusive. A click inside while already editing restarts from
            // formatText, which drops uncommitted changes.
            if (mouseX >= this.method_46426() && mouseX <= this.method_46426() + this.method_25368()
                    && mouseY >= inputY && mouseY <= inputY + inputHeight) {
                editing = true;
                inputBuffer = formatText;
                cursorPosition = inputBuffer.length();
                return true;
            } else if (editing) {
                // Clicking outside the field commits the edit
                commitEdit();
                // An outside click is consumed only while editing; when not editing, the method
                // falls through and returns false.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!editing) return false;

        int keyCode = input.comp_4795();
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            commitEdit();
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // formatText is untouched and the consumer is not called; cursorPosition is left as is
            // until the next click resets it.
            editing = false;
            inputBuffer = formatText;
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            // Removes the character before the cursor. For example, buffer "abc" with the cursor
            // at 2 becomes "ac" with the cursor at 1.
            if (cursorPosition > 0 && !inputBuffer.isEmpty()) {
                inputBuffer = inputBuffer.substring(0, cursorPosition - 1) + inputBuffer.substring(cursorPosition);
                cursorPosition--;
            }
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_DELETE) {
            // Removes the character after the cursor, and the cursor does not move.
            if (cursorPosition < inputBuffer.length()) {
                inputBuffer = inputBuffer.substring(0, cursorPosition) + inputBuffer.substring(cursorPosition + 1);
            }
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_LEFT) {
            if (cursorPosition > 0) cursorPosition--;
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            if (cursorPosition < inputBuffer.length()) cursorPosition++;
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_HOME) {
            cursorPosition = 0;
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_END) {
            cursorPosition = inputBuffer.length();
            return true;
        }

        // Unlisted keys return false; character insertion happens only in method_25400.
        return false;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!editing) return false;

        // cursorPosition advances by chr.length() rather than 1, so it stays a char index into the
        // buffer even if chr holds more than one char.
        String chr = Character.toString(input.comp_4793());
        // Once the buffer reaches 256 chars, further characters are refused and the event returns
        // false.
        if (inputBuffer.length() < 256) {
            inputBuffer = inputBuffer.substring(0, cursorPosition) + chr + inputBuffer.substring(cursorPosition);
            cursorPosition += chr.length();
            return true;
        }
        return false;
    }

    private void commitEdit() {
        // The buffer is taken as is, and the consumer receives the newly committed string.
        formatText = inputBuffer;
        editing = false;
        if (onFormatChanged != null) {
            onFormatChanged.accept(formatText);
        }
    }

    /**
     * Makes four one-pixel-thick calls along the top, bottom, left and right edges, all within
     * x..x+w and y..y+h.
     */
    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    public String getFormatText() {
        return formatText;
    }

    /**
     * Replaces both the committed text and the buffer without calling the consumer or changing
     * editing.
     */
    public void setFormatText(String text) {
        this.formatText = text != null ? text : "";
        this.inputBuffer = formatText;
        this.cursorPosition = formatText.length();
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // No narration
    }
}
