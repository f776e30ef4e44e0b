/*
 * Opens the mod's config screen through the /combatdistance command before each test and drives it
 * with clicks, key presses, scrolls and drags at fixed screen coordinates. Each test checks the
 * shared config object, the saved garnoto.json or the draw calls of a rendered frame. Edits change
 * the config at once but reach the file only through Done at (160, 215), while Cancel at (265,
 * 215) puts the values back. The HUD editor opens from the config screen and returns to it on the
 * first key 256.
 */
package com.garnoto.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnoto.GameTestBase;
import com.garnoto.GarnoTo;
import com.garnoto.config.ModConfig;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config screen and the HUD editor, opened as the mod opens them and used with mouse and keys. */
class ScreensTest extends GameTestBase {
    ModConfig config;

    @BeforeEach
    void openTheConfigScreen() throws Exception {
        game.client.method_1507(null);
        game.run("/combatdistance resetall");
        game.run("/combatdistance config");
        config = GarnoTo.getInstance().getConfigManager().getConfig();
    }

    @Test
    void aTabShowsItsEntriesAndAToggleFlipsItsSetting() throws Exception {
        // The click at (109, 35) selects the tab whose toggle at (100, 60) is
        // targetDistance.enabled; on the tab shown at first, the same spot toggles modEnabled, as
        // the Done test relies on.
        run("click 109 35", "click 100 60");
        assertFalse(config.targetDistance.enabled);
        List<String> frame = run("render");
        assertTrue(frame.contains("centred \"Enabled: §cOFF\" 208 61 #FFFFFFFF"));
        assertTrue(frame.contains("text \"Text Format:\" 20 86 #FFAAAAAA shadow"));
        assertTrue(frame.contains("centred \"Combat Distance HUD Settings\" 213 8 #FFFFFFFF"));
    }

    @Test
    void aTextFieldEditIsSavedByDone() throws Exception {
        // (200, 85) focuses the Text Format field whose label is drawn at y 86. Each key 259
        // removes one character from its end, so six of them take off "blocks" before "units" is
        // typed.
        run("click 109 35", "click 200 85");
        for (int i = 0; i < "blocks".length(); i++) {
            run("key 259");
        }
        run("type units");
        assertEquals("Distance: {distance} units", config.targetDistance.textFormat);
        assertFalse(savedFile().contains("Distance: {distance} units"));
        run("click 160 215");
        assertTrue(savedFile().contains("Distance: {distance} units"));
    }

    @Test
    void doneSavesAndClosesAndCancelDropsTheChanges() throws Exception {
        run("click 100 60");
        assertTrue(savedFile().contains("\"modEnabled\": true"));
        assertEquals(List.of("screen: none"), run("click 160 215"));
        assertTrue(savedFile().contains("\"modEnabled\": false"));
        run("/combatdistance config");
        run("click 100 60");
        assertEquals(List.of("screen: none"), run("click 265 215"));
        assertFalse(config.modEnabled);
    }

    @Test
    void scrollingMovesTheEntriesAndHidesThoseOutsideTheArea() throws Exception {
        run("click 109 35");
        assertTrue(run("render").contains("centred \"Enabled: §aON\" 208 61 #FFFFFFFF"));
        // Scrolling by -3 at (100, 100) moves the entries up. Enabled, drawn at y 61 before, falls
        // outside the list area, and Decimal Places is now drawn at y 66.
        run("scroll 100 100 -3");
        List<String> frame = run("render");
        assertFalse(frame.stream().anyMatch(call -> call.contains("Enabled:")));
        assertTrue(frame.contains("centred \"Decimal Places: 2\" 208 66 #FFFFFFFF"));
        assertTrue(frame.contains("fill 417 78 423 154 #FFAAAAAA"));
    }

    @Test
    void aModuleDraggedInTheHudEditorIsSavedAndDrawnThere() throws Exception {
        assertEquals(List.of("screen: HudEditorScreen"), run("click 100 140"));
        List<String> frame = run("render");
        assertTrue(frame.contains("centred \"HUD Editor - Drag modules to reposition\" 213 5 #FFFFFFFF"));
        assertTrue(frame.contains("text \"§8Last Hit\" 5 10 #FF888888 shadow"));
        // The module's text is drawn at (7, 7) from its position (5, 5), so a press at (10, 8)
        // grabs it 5 right and 3 down. Releasing at (60, 38) therefore leaves it at (55, 35).
        run("click 10 8", "drag 10 8 50 30", "release 60 38");
        assertEquals(55, config.targetDistance.posX);
        assertEquals(35, config.targetDistance.posY);
        assertTrue(savedFile().contains("\"posX\": 55"));
        assertEquals(List.of("screen: ConfigScreen"), run("key 256"));
        assertEquals(List.of("screen: none"), run("key 256"));
        // This class's setup places no player, so Steve is put 5 blocks away under the crosshair
        // again. His text lands at (57, 37), the saved position plus the same 2 as (5, 5) to (7,
        // 7).
        run("player Steve 3 0 4", "look Steve", "tick 1");
        assertTrue(run("render").contains("text \"Distance: 5.00 blocks\" 57 37 #FFFFFFFF shadow"));
    }

    @Test
    void modMenuOpensTheConfigScreen() throws Exception {
        game.client.method_1507(null);
        assertEquals(List.of("screen: ConfigScreen"), run("modmenu"));
    }
}
