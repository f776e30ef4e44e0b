// Stand-in for Minecraft's class_332 (DrawContext): draws nothing, records each call in order
// as one line of text so that a run can print what was drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;

public class class_332 {
    /** Every drawing call so far, in order. */
    public final List<String> calls = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        method_51433(renderer, text, x, y, color, true);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        calls.add(String.format("text \"%s\" %d %d #%08X%s", text, x, y, color, shadow ? " shadow" : ""));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        calls.add(String.format("centred \"%s\" %d %d #%08X", text.getString(), centerX, y, color));
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }
}
