// Stand-in for Minecraft's class_437 (Screen): keeps its child widgets, renders them, and hands
// a press to the child under the mouse (which then has the focus), a drag, release, key or
// typed character to the focused child; escape closes the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A press goes to the first-added child that accepts it, and clearing the children also drops the
 * focus.
 */
public abstract class class_437 {
    private static final int KEY_ESCAPE = 256;

    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Scrolling always returns false in this stub, whereas Minecraft's screen passes the scroll to
     * the child under the mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : new ArrayList<>(children)) {
            if (child.method_25402(click, doubled)) {
                if (focused != null) {
                    focused.method_25365(false);
                }
                focused = child;
                child.method_25365(true);
                dragging = click.method_74245() == 0;
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(class_11909 click) {
        dragging = false;
        return focused != null && focused.method_25406(click);
    }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return dragging && focused != null && focused.method_25403(click, offsetX, offsetY);
    }

    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() == KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(key);
    }

    public boolean method_25400(class_11905 input) {
        return focused != null && focused.method_25400(input);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}
