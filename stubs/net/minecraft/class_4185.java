// Stand-in for Minecraft's class_4185 (ButtonWidget): a press runs its action; it draws its
// label centred.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!super.method_25402(click, doubled)) {
            return false;
        }
        onPress.method_25306(this);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(class_310.method_1551().field_1772, message,
                method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    /** Stand-in for ButtonWidget.PressAction. */
    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
