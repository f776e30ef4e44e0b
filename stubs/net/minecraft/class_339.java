// Stand-in for Minecraft's class_339 (ClickableWidget): a box with a label that renders when
// visible and takes a left press inside it while active and visible.
package net.minecraft;

public abstract class class_339 {
    private int x;
    private int y;
    protected int field_22758;
    protected int field_22759;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected boolean hovered;
    protected boolean focused;
    protected class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public boolean method_49606() {
        return hovered;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y
                && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) {
            return;
        }
        hovered = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    public boolean method_25402(class_11909 click, boolean doubled) {
        return click.method_74245() == 0 && method_25405(click.comp_4798(), click.comp_4799());
    }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25404(class_11908 key) {
        return false;
    }

    public boolean method_25400(class_11905 input) {
        return false;
    }
}
