/*
 * Builds each widget by hand, outside the example host, and calls its mouse, key and character
 * handlers directly with events made by at, key and type. Every callback value is recorded in
 * calls, so a test checks both the widget's state and exactly which changes were reported. Render
 * tests draw into a fresh draw context and inspect its recorded calls.
 */
package com.garnoto.gui.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnoto.util.AnchorPoint;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The widget kit: each answers a press, drag, key or typed character and calls its callback. */
class WidgetsTest {
    final List<Object> calls = new ArrayList<>();

    @BeforeAll
    static void client() {
        // Built once, at 427 by 240, before any widget is made.
        new class_310(427, 240);
    }

    static class_11909 at(double x, double y) {
        return new class_11909(x, y, 0);
    }

    static void type(net.minecraft.class_339 widget, String text) {
        // Sends each code point as its own character event, so "4a2" arrives as three events.
        text.codePoints().forEach(c -> widget.method_25400(new class_11905(c)));
    }

    static void key(net.minecraft.class_339 widget, int code) {
        widget.method_25404(new class_11908(code));
    }

    @Test
    void toggleButtonFlipsOnAPressInsideWhileActive() {
        ToggleButtonWidget toggle = new ToggleButtonWidget(0, 0, 100, 20, "Shadow", false, calls::add);
        assertFalse(toggle.method_25402(at(150, 10), false));
        // x 150 lies past the 100-wide box, so the first press is refused and reports nothing.
        assertTrue(toggle.method_25402(at(50, 10), false));
        assertTrue(toggle.isToggled());
        // With field_22763 cleared, the same press inside is refused, so calls holds only the one
        // true.
        toggle.field_22763 = false;
        assertFalse(toggle.method_25402(at(50, 10), false));
        assertEquals(List.of(true), calls);
    }

    @Test
    void anchorSelectorPicksTheDotUnderTheMouse() {
        AnchorSelectorWidget selector = new AnchorSelectorWidget(0, 0, 100, 60, null, calls::add);
        assertTrue(selector.method_25402(at(90, 50), false));
        assertTrue(selector.method_25402(at(50, 30), false));
        // (30, 30) has no dot under it, so the press returns false, reports nothing and leaves
        // CENTER selected.
        assertFalse(selector.method_25402(at(30, 30), false));
        assertEquals(List.of(AnchorPoint.BOTTOM_RIGHT, AnchorPoint.CENTER), calls);
        assertEquals(AnchorPoint.CENTER, selector.getSelectedAnchor());
    }

    @Test
    void colorPickerOpensAndItsSlidersSetAChannel() {
        ColorPickerWidget picker = new ColorPickerWidget(0, 0, 100, 0xFF000000, calls::add);
        assertTrue(picker.method_25402(at(50, 10), false));
        assertTrue(picker.isExpanded());
        // Expanded the widget is 92 tall, against 20 collapsed.
        assertEquals(92, picker.method_25364());
        // A press halfway along the 100-wide row at y 30 sets red to 127 (0x7F), half of 255
        // rounded down. The drag on the row at y 44 then adds 200 to x, and green stops at its
        // maximum 0xFF.
        picker.method_25402(at(50, 30), false);
        assertEquals(0xFF7F0000, picker.getCurrentColor());
        assertTrue(picker.method_25403(at(2, 44), 200, 0));
        assertEquals(0xFF7FFF00, picker.getCurrentColor());
        picker.method_25402(at(50, 85), false);
        assertFalse(picker.isExpanded());
        assertEquals(20, picker.method_25364());
        assertEquals(List.of(0xFF7F0000, 0xFF7FFF00), calls);
    }

    @Test
    void positionInputKeepsTheOldValueOnABadNumberAndEscapeCancels() {
        PositionInputWidget input = new PositionInputWidget(0, 0, 100, 40, "Pos", 5, 6,
                (x, y) -> calls.add(x + "," + y));
        input.method_25402(at(10, 20), false);
        type(input, "-");
        // "-" is no number, so Enter keeps 5, yet it still reports 5,6.
        key(input, 257);
        assertEquals(5, input.getPosX());
        input.method_25402(at(10, 20), false);
        // Typing after a fresh press replaces the old text rather than appending, and the letter
        // is not kept, so 4a2 gives 42 and not 542.
        type(input, "4a2");
        key(input, 257);
        assertEquals(42, input.getPosX());
        input.method_25402(at(60, 20), false);
        type(input, "9");
        // Escape drops the typed 9 and reports nothing.
        key(input, 256);
        assertEquals(6, input.getPosY());
        input.method_25402(at(10, 20), false);
        type(input, "7");
        // Pressing the Y field while X holds 7 commits X, which is the third report.
        input.method_25402(at(60, 20), false);
        assertEquals(7, input.getPosX());
        assertEquals(List.of("5,6", "42,6", "7,6"), calls);
    }

    @Test
    void scaleSliderSnapsToItsStepAndClampsWhileDragged() {
        ScaleSliderWidget slider = new ScaleSliderWidget(0, 0, 104, 20, "Scale", 0.5f, 5f, 0.5f, 1f, calls::add);
        // 52 of 104 is halfway: 0.5 + 4.5 / 2 = 2.75, snapped to the 0.5 step as 3.
        assertTrue(slider.method_25402(at(52, 10), false));
        assertEquals(3f, slider.getValue());
        // Moving 500 to the right goes far past the end, so the value is clamped to the maximum 5.
        assertTrue(slider.method_25403(at(52, 10), 500, 0));
        assertEquals(5f, slider.getValue());
        assertTrue(slider.method_25406(at(552, 10)));
        // After the release, the slider ignores drags and reports nothing more.
        assertFalse(slider.method_25403(at(52, 10), -50, 0));
        assertEquals(List.of(3f, 5f), calls);
    }

    @Test
    void textFormatCommitsOnEnterAndEscapeThrowsTheEditAway() {
        TextFormatWidget format = new TextFormatWidget(0, 0, 200, 40, "Format", "{distance}", calls::add);
        format.method_25402(at(10, 15), false);
        type(format, "m");
        // Escape leaves editing and restores {distance} without calling back.
        key(format, 256);
        assertFalse(format.isEditing());
        assertEquals("{distance}", format.getFormatText());
        format.method_25402(at(10, 15), false);
        // Trace: 268 moves the cursor to the start and "D " goes in front. 269 moves it to the
        // end, 259 deletes the closing brace, and "}m" puts it back with m after, giving "D
        // {distance}m".
        key(format, 268);
        type(format, "D ");
        key(format, 269);
        key(format, 259);
        type(format, "}m");
        key(format, 257);
        assertEquals("D {distance}m", format.getFormatText());
        assertEquals(List.of("D {distance}m"), calls);
    }

    @Test
    void widgetsDrawTheirTextOpaqueAndAHoveredToggleOnlyBrightens() {
        ColorPickerWidget picker = new ColorPickerWidget(0, 0, 100, 0xFF000000, calls::add);
        picker.method_25402(at(50, 10), false);
        class_332 context = new class_332();
        new ToggleButtonWidget(0, 0, 100, 20, "Shadow", true, calls::add).method_25394(context, 50, 10, 0);
        picker.method_25394(context, 0, 0, 0);
        new AnchorSelectorWidget(0, 0, 100, 60, null, calls::add).method_25394(context, 0, 0, 0);
        new ScaleSliderWidget(0, 0, 104, 20, "Scale", 0.5f, 5f, 0.5f, 1f, calls::add).method_25394(context, 0, 0, 0);
        // The toggled-on button, hovered at (50, 10), fills its full 100 by 20 box in one opaque
        // colour, and no call anywhere uses an alpha of 00.
        assertTrue(context.calls.contains("fill 0 0 100 20 #FF4D7A4D"), context.calls.toString());
        assertFalse(context.calls.stream().anyMatch(call -> call.contains(" #00")), context.calls.toString());
    }

    @Test
    void hudPreviewDrawsTheStyleItWasGiven() {
        HudPreviewWidget preview = new HudPreviewWidget(0, 0, 200, 40);
        // Padding 3 puts the text at (13, 17) from the box corner (10, 14). The outline row is 18
        // wide, 12 for "Hi" plus 3 on each side, while the background fill over the full box is
        // not drawn.
        preview.updateFromConfig("Hi", 0xFF112233, 0x80000000, 0xFF445566, false, true, false, 3, 1f);
        class_332 context = new class_332();
        preview.method_25394(context, 0, 0, 0);
        assertTrue(context.calls.contains("text \"Hi\" 13 17 #FF112233"));
        assertTrue(context.calls.contains("fill 10 14 28 15 #FF445566"));
        assertFalse(context.calls.contains("fill 10 14 28 29 #80000000"));
    }
}
