/*
 * Checks the pure helpers with fixed numbers: where each AnchorPoint places a box and how stored
 * names map back to anchors. It also covers colour channel packing and opacity, clamping and
 * rounding, placeholder filling in TextFormatter, and the distance measures of DistanceUtil on two
 * bare entities.
 */
package com.garnoto.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1297;

import org.junit.jupiter.api.Test;

class UtilRulesTest {

    @Test
    void eachAnchorPlacesTheBoxFromItsEdgeOrTheCentre() {
        // a 40x14 box, 5 right and 7 down of the anchor, on a 427x240 screen
        int[][] expected = {{5, 7}, {382, 7}, {5, 219}, {382, 219}, {198, 120}};
        AnchorPoint[] anchors = AnchorPoint.values();
        // Fails if an anchor is added without a row here; the rows follow the order of values().
        assertEquals(expected.length, anchors.length);
        for (int i = 0; i < anchors.length; i++) {
            // Right and bottom anchors count the offset in from the far edge: 427 - 40 - 5 = 382
            // and 240 - 14 - 7 = 219. CENTER centres first and then adds it: (427 - 40) / 2 = 193
            // with integer division, plus 5 = 198, and (240 - 14) / 2 + 7 = 120.
            assertEquals(expected[i][0], anchors[i].getAnchoredX(5, 40, 427), anchors[i].name());
            assertEquals(expected[i][1], anchors[i].getAnchoredY(7, 14, 240), anchors[i].name());
        }
    }

    @Test
    void anAnchorIsReadFromItsStoredNameAndUnknownNamesFallBackToTopLeft() {
        assertEquals(AnchorPoint.BOTTOM_RIGHT, AnchorPoint.fromString("BOTTOM_RIGHT"));
        assertEquals(AnchorPoint.TOP_LEFT, AnchorPoint.fromString("MIDDLE"));
        assertEquals(AnchorPoint.TOP_LEFT, AnchorPoint.fromString(null));
        assertEquals("Bottom Right", AnchorPoint.BOTTOM_RIGHT.getDisplayName());
    }

    @Test
    void opacityScalesOnlyTheAlphaAndStaysInRange() {
        assertEquals(0x40123456, ColorUtil.applyOpacity(0x80123456, 0.5f));
        // An opacity above 1 is clamped, so 0xFF stays 0xFF; 0.5 turns alpha 0x80 into 0x40 while
        // the colour bits stay.
        assertEquals(0xFF123456, ColorUtil.applyOpacity(0xFF123456, 2f));
        assertEquals(0x00123456, ColorUtil.applyOpacity(0xFF123456, 0f));
    }

    @Test
    void channelsSplitAndJoinAndPrintAsHex() {
        int color = ColorUtil.rgba(0x12, 0x34, 0x56, 0x80);
        assertEquals(0x80123456, color);
        assertEquals(0x80, ColorUtil.getAlpha(color));
        assertEquals(0x12, ColorUtil.getRed(color));
        assertEquals(0x34, ColorUtil.getGreen(color));
        assertEquals(0x56, ColorUtil.getBlue(color));
        assertEquals("#80123456", ColorUtil.toHex(color));
    }

    @Test
    void clampKeepsValuesInRange() {
        assertEquals(0, MathUtil.clamp(-3, 0, 10));
        assertEquals(10, MathUtil.clamp(12, 0, 10));
        assertEquals(4, MathUtil.clamp(4, 0, 10));
        assertEquals(1f, MathUtil.clamp(1.5f, 0f, 1f));
        assertEquals(0f, MathUtil.clamp(-0.5f, 0f, 1f));
    }

    @Test
    void formatDoubleRoundsToTheDecimalPlaces() {
        assertEquals("3.24", MathUtil.formatDouble(3.2449, 2));
        // 3.25 gives 3.3, so a half rounds up here.
        assertEquals("3.3", MathUtil.formatDouble(3.25, 1));
        assertEquals("4", MathUtil.formatDouble(3.5, 0));
    }

    @Test
    void textFormatterFillsEachPlaceholder() {
        assertEquals("Steve 3.24 blocks (blocks)",
                TextFormatter.format("{player} {distance} blocks ({unit})", 3.2449, 2, "blocks", "Steve"));
        // With no unit given, {unit} becomes empty and {player} becomes Unknown.
        assertEquals("Unknown 3.2 ", TextFormatter.format("{player} {distance} {unit}", 3.2449, 1));
    }

    @Test
    void anEmptyFormatFallsBackToTheDistanceAndUnit() {
        assertEquals("", TextFormatter.format("", 1, 2));
        // An empty format falls back to the distance and unit joined by a space; with an empty
        // unit no trailing space is added, as the null case shows.
        assertEquals("4.50 blocks", TextFormatter.buildDistanceText("", 4.5, 2, "blocks", "Steve"));
        assertEquals("4.5", TextFormatter.buildDistanceText(null, 4.5, 1, "", "Steve"));
        assertEquals("Hit  at ", TextFormatter.stripPlaceholders("Hit {player} at {distance}"));
    }

    @Test
    void distancesBetweenEntities() {
        class_1297 from = new class_1297("A", 0, 0, 0);
        class_1297 to = new class_1297("B", 3, 12, 4);
        assertEquals(13.0, DistanceUtil.getDistance(from, to));
        assertEquals(5.0, DistanceUtil.getHorizontalDistance(from, to));
        // B is at height 12 with horizontal offset (3, 4), so 13 straight and 5 flat. Both eyes
        // rise by the same amount, so eye to eye stays 13, while eye to feet takes 1.62 off the
        // height gap.
        assertEquals(13.0, DistanceUtil.getEyeToEyeDistance(from, to), 1e-9);
        assertEquals(Math.sqrt(9 + 16 + (12 - 1.62) * (12 - 1.62)), DistanceUtil.getEyeToFeetDistance(from, to), 1e-9);
        assertEquals(-1.0, DistanceUtil.getDistance(from, null));
        // The range check includes its limit: 13 is within 13.
        assertTrue(DistanceUtil.isWithinRange(from, to, 13.0));
        assertEquals(0.0, DistanceUtil.clampDistance(-2, 10));
        assertEquals(10.0, DistanceUtil.clampDistance(13, 10));
    }
}
