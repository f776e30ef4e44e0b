// Stand-in for Minecraft's class_310 (MinecraftClient), the game client. Not the game: it holds
// only what the mod reads, and the example host fills it in.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_1937 field_1687;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    private final class_1041 window;

    /** Creates the client with a window of the given scaled size; it becomes the running client. */
    public class_310(int width, int height) {
        this.window = new class_1041(width, height);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens a screen (null closes it), sizing it to the window and letting it build its widgets. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = window.method_4486();
            screen.field_22790 = window.method_4502();
            screen.field_22793 = field_1772;
            screen.method_37067();
            screen.method_25426();
        }
    }

    /** Runs a task on the client thread: here the one thread there is. */
    public void method_63588(Runnable task) {
        task.run();
    }
}
