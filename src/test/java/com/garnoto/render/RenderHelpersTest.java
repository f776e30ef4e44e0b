/*
 * Draws into a recording draw context and compares the exact list of calls, with a client of 427
 * by 240 built once first. Text here measures 6 units per character and 9 tall.
 */
package com.garnoto.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** HudDrawContext and TextRendererHelper, drawing and measuring through the game's draw context. */
class RenderHelpersTest {

    @BeforeAll
    static void client() {
        new class_310(427, 240);
    }

    @Test
    void aHudElementDrawsBackgroundOutlineAndTextWithOpacity() {
        class_332 context = new class_332();
        HudDrawContext hud = new HudDrawContext(context);
        hud.drawHudElement("Hi", 10, 20, 2, 0xFFFFFFFF, 0x80000000, 0xFF000000, false, true, true, 0.5f);
        // "Hi" is 12 wide, so padding 2 gives a box from (10, 20) to (26, 33). Opacity 0.5 halves
        // the background alpha 0x80 to 0x40 and the border and text alpha 0xFF to 0x80, and the
        // border is drawn as four 1-unit edges.
        assertEquals(List.of(
                "fill 10 20 26 33 #40000000",
                "fill 10 20 26 21 #80000000",
                "fill 10 32 26 33 #80000000",
                "fill 10 20 11 33 #80000000",
                "fill 25 20 26 33 #80000000",
                "text \"Hi\" 12 22 #80FFFFFF"), context.calls);
    }

    @Test
    void textIsPlacedCentredOrRightAlignedByItsWidth() {
        class_332 context = new class_332();
        // Centred at 100 minus half of 24 gives 88; right-aligned at 100 minus 24 gives 76.
        TextRendererHelper.drawCenteredText(context, "abcd", 100, 5, 0xFFFFFFFF, true);
        TextRendererHelper.drawRightAlignedText(context, "abcd", 100, 5, 0xFFFFFFFF, false);
        // An empty string draws nothing, so only two calls are recorded.
        TextRendererHelper.drawText(context, "", 0, 0, 0xFFFFFFFF);
        assertEquals(List.of(
                "text \"abcd\" 88 5 #FFFFFFFF shadow",
                "text \"abcd\" 76 5 #FFFFFFFF"), context.calls);
    }

    @Test
    void textIsMeasuredWrappedAndTrimmed() {
        assertEquals(24, TextRendererHelper.getTextWidth("abcd"));
        assertEquals(0, TextRendererHelper.getTextWidth(null));
        assertEquals(9, TextRendererHelper.getTextHeight());
        // 54 fits nine characters, so "one two three four" breaks as "one two", "three", "four";
        // 26 fits four, giving "Dist".
        assertEquals(3, TextRendererHelper.wrapText("one two three four", 54).size());
        assertEquals("Dist", TextRendererHelper.trimToWidth("Distance", 26));
    }
}
