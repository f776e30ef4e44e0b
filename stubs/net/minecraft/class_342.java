// Stand-in for Minecraft's class_342 (TextFieldWidget): while focused, a typed character is
// added at the end and backspace removes the last one; each change goes to the listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private static final int KEY_BACKSPACE = 259;

    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.renderer = renderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) {
            listener.accept(this.text);
        }
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!focused || text.length() >= maxLength) {
            return false;
        }
        method_1852(text + Character.toString(input.comp_4793()));
        return true;
    }

    @Override
    public boolean method_25404(class_11908 key) {
        if (!focused || key.comp_4795() != KEY_BACKSPACE || text.isEmpty()) {
            return false;
        }
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(renderer, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xFFE0E0E0);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
