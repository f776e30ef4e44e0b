/*
 * Checks each /combatdistance reply by typing the command into the shared example host and
 * comparing the printed lines. It then reads the effect back from the live config object, the
 * saved garnoto.json or a rendered frame. A player five blocks away is placed under the crosshair
 * once per class so the HUD has a distance to draw. Every test starts from a resetall, so one
 * test's edits never reach another.
 */
package com.garnoto.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnoto.GameTestBase;
import com.garnoto.GarnoTo;
import com.garnoto.config.ModConfig;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each /combatdistance subcommand, typed into the dispatcher the mod registered. */
class CombatDistanceCommandTest extends GameTestBase {
    /**
     * Fetched after the reset in each test. The reset tests read this same reference after their
     * command, so reset and resetall must change the object in place rather than swap in a new
     * one.
     */
    ModConfig config;

    @BeforeAll
    static void start() throws Exception {
        // Steve at (3, 0, 4) is sqrt(9 + 16) = 5 blocks off, which is where the 5.00 in the reload
        // check comes from.
        run("player Steve 3 0 4", "look Steve", "tick 1");
    }

    @BeforeEach
    void reset() throws Exception {
        game.run("/combatdistance resetall");
        config = GarnoTo.getInstance().getConfigManager().getConfig();
    }

    @Test
    void bareCommandPrintsTheVersionAndTheCommands() throws Exception {
        assertEquals(List.of("§6Combat Distance HUD §7v1", "§7Commands: config, reset, reload, toggle, resetall"),
                game.run("/combatdistance"));
    }

    @Test
    void toggleTurnsTheModOffAndOnAndSavesIt() throws Exception {
        assertEquals(List.of("Combat Distance HUD: §cDisabled"), game.run("/combatdistance toggle"));
        assertTrue(savedFile().contains("\"modEnabled\": false"));
        assertFalse(game.run("render").stream().anyMatch(call -> call.contains("Distance:")));
        assertEquals(List.of("Combat Distance HUD: §aEnabled"), game.run("/combatdistance toggle"));
        assertTrue(game.run("render").stream().anyMatch(call -> call.contains("Distance:")));
    }

    @Test
    void configOpensTheConfigScreen() throws Exception {
        assertEquals(List.of("§aOpening Combat Distance HUD config...", "screen: ConfigScreen"),
                game.run("/combatdistance config"));
        // Key 256 closes the screen again, so a later test in this class does not render under an
        // open screen, which would hide the HUD.
        game.run("key 256");
    }

    @Test
    void resetMovesOnlyThePositionsBack() throws Exception {
        config.hitBy.posX = 99;
        config.hitBy.textFormat = "Ouch {distance}";
        assertEquals(List.of("§aHUD positions reset to defaults."), game.run("/combatdistance reset"));
        assertEquals(5, config.hitBy.posX);
        assertEquals("Ouch {distance}", config.hitBy.textFormat);
        assertTrue(savedFile().contains("Ouch {distance}"));
    }

    @Test
    void resetAllPutsEverySettingBack() throws Exception {
        config.hitBy.posX = 99;
        config.hitBy.textFormat = "Ouch {distance}";
        assertEquals(List.of("§aAll settings reset to defaults."), game.run("/combatdistance resetall"));
        assertEquals(5, config.hitBy.posX);
        assertEquals("Hit By: {distance} blocks", config.hitBy.textFormat);
        assertFalse(savedFile().contains("Ouch"));
    }

    @Test
    void reloadRereadsTheFileAndTheHudShowsIt() throws Exception {
        // The textColor -43691 is 0xFFFF5555 as a signed int, the colour the render check expects.
        // replaceFirst changes only the first "textColor": -1 entry in the file.
        Files.writeString(configDir.resolve("garnoto.json"), savedFile()
                .replace("Distance: {distance} blocks", "Range {distance}")
                .replaceFirst("\"textColor\": -1,", "\"textColor\": -43691,"));
        assertEquals(List.of("§aConfig reloaded successfully."), game.run("/combatdistance reload"));
        assertTrue(game.run("render").contains("text \"Range 5.00\" 7 7 #FFFF5555 shadow"));
    }

    @Test
    void anUnknownSubcommandIsTheDispatchersError() throws Exception {
        assertEquals(List.of("error: Unknown or incomplete command: combatdistance fly"),
                game.run("/combatdistance fly"));
    }
}
