/*
 * Runs the four HUD modules through the example host. Host lines place players and a mob, aim the
 * crosshair, attack, hurt and advance ticks, and each check renders a frame and searches its draw
 * calls for the module's text. Before each test the config is reset, the trackers cleared and the
 * HUD unhidden, so a hit or opponent from an earlier test cannot show. Steve stands 5 blocks away
 * at (3, 0, 4), Alex far off at 100 and a Zombie at 1 block.
 */
package com.garnoto.hud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnoto.GameTestBase;
import com.garnoto.GarnoTo;
import com.garnoto.config.ModConfig;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The four HUD modules, started by the mod's entrypoint and fed by the host's events. */
class HudModulesTest extends GameTestBase {
    ModConfig config;

    @BeforeEach
    void reset() throws Exception {
        run("/combatdistance resetall", "look none", "player Steve 3 0 4", "player Alex 100 0 0", "mob Zombie 1 0 0", "tick 10");
        // Cleared after the setup lines, so no hit or opponent already held by the trackers is
        // left when the test acts.
        GarnoTo.getInstance().getHitTracker().clearAll();
        GarnoTo.getInstance().getOpponentTracker().clearOpponent();
        // The flag the last test sets to hide the HUD, switched off again here.
        game.client.field_1690.field_1842 = false;
        config = GarnoTo.getInstance().getConfigManager().getConfig();
    }

    boolean drawn(String text) throws Exception {
        return run("render").stream().anyMatch(call -> call.contains(text));
    }

    @Test
    void targetDistanceShowsThePlayerUnderTheCrosshair() throws Exception {
        run("look Steve", "tick 1");
        assertTrue(run("render").contains("text \"Distance: 5.00 blocks\" 7 7 #FFFFFFFF shadow"));
    }

    @Test
    void aScaledModulesBoxHoldsItsTextAndPadding() throws Exception {
        config.targetDistance.scale = 2.0f;
        run("look Steve", "tick 1");
        List<String> frame = run("render");
        int width = game.client.field_1772.method_1727("Distance: 5.00 blocks") + 2 * config.targetDistance.padding;
        assertTrue(frame.contains("text \"Distance: 5.00 blocks\" 4 4 #FFFFFFFF shadow"));
        assertTrue(frame.contains("fill 2 2 " + (2 + width) + " 16 #80000000"), frame.toString());
    }

    @Test
    void aScaledModuleIsAnchoredAndHitTestedByItsSizeOnScreen() throws Exception {
        config.targetDistance.scale = 2.0f;
        config.targetDistance.anchor = "TOP_RIGHT";
        run("look Steve", "tick 1");
        // The box is 130 units wide (81 to 211) at scale 2, so 260 on screen, and TOP_RIGHT puts
        // it at 427 - 5 - 260 = 162, or 81 after halving. The hit test must use the same on-screen
        // box, 162 to 422 across and 4 to 32 down, to contain (420, 30).
        assertTrue(run("render").contains("fill 81 2 211 16 #80000000"));
        assertTrue(GarnoTo.getInstance().getHudRenderer().getModules().get(0).isMouseOver(420, 30));
    }

    @Test
    void targetDistanceHidesPastMaxDistanceAndOnAMobOrNothing() throws Exception {
        run("look Zombie", "tick 1");
        assertFalse(drawn("Distance:"));
        run("look none", "tick 1");
        assertFalse(drawn("Distance:"));
        config.targetDistance.maxDistance = 4.0;
        run("look Steve", "tick 1");
        assertFalse(drawn("Distance:"));
    }

    @Test
    void lastHitShowsAfterAnAttackOnAPlayerUntilItsDurationEnds() throws Exception {
        run("attack Zombie");
        assertFalse(drawn("Last Hit"));
        run("attack Steve");
        assertTrue(drawn("Last Hit: 5.00 blocks"));
        // Lowered after the hit was recorded, and the hit still hides, so the duration in effect
        // when the module draws is the one that counts.
        config.lastHit.displayDurationTicks = 1;
        run("wait 80");
        assertFalse(drawn("Last Hit"));
    }

    @Test
    void hitByNamesTheNearestPlayerWithinSixBlocks() throws Exception {
        // Alex at 2 blocks is nearer than Steve at 5, and the Zombie at 1 is no player, so Alex is
        // both the hitter and the opponent shown.
        run("player Alex 0 0 2", "hurt", "tick 1");
        assertTrue(drawn("Hit By: 2.00 blocks"));
        assertTrue(drawn("Alex | 2.00 blocks"));
    }

    @Test
    void hitByStaysHiddenWhenNobodyIsNear() throws Exception {
        // Steve at 7 blocks and Alex at 100 leave no player close enough to blame.
        run("player Steve 7 0 0", "hurt", "tick 1");
        assertFalse(drawn("Hit By"));
    }

    @Test
    void opponentDistanceIsFollowedAndClearedPastMaxTrackDistance() throws Exception {
        run("attack Steve");
        assertTrue(drawn("Steve | 5.00 blocks"));
        // (30, 0, 40) is 50 blocks away and still followed; at 300 it is past the track limit and
        // the opponent is dropped.
        run("player Steve 30 0 40", "tick 1");
        assertTrue(drawn("Steve | 50.00 blocks"));
        run("player Steve 300 0 0", "tick 1");
        assertFalse(drawn("Steve |"));
    }

    @Test
    void opponentIsClearedAfterTheTimeout() throws Exception {
        config.opponentTracker.timeoutTicks = 1;
        run("attack Steve", "wait 80", "tick 1");
        assertFalse(drawn("Steve |"));
    }

    @Test
    void globalSettingsOverrideEachModule() throws Exception {
        config.sharedAppearance.useGlobalSettings = true;
        config.sharedAppearance.globalDecimalPlaces = 0;
        config.sharedAppearance.globalTextColor = 0xFF123456;
        config.sharedAppearance.globalTextShadow = false;
        run("look Steve", "tick 1", "attack Steve");
        List<String> frame = run("render");
        assertTrue(frame.contains("text \"Distance: 5 blocks\" 7 7 #FF123456"));
        assertTrue(frame.contains("text \"Last Hit: 5 blocks\" 7 22 #FF123456"));
    }

    @Test
    void nothingIsDrawnWhileDisabledHiddenOrUnderAScreen() throws Exception {
        run("look Steve", "tick 1");
        run("/combatdistance toggle");
        assertFalse(drawn("Distance:"));
        run("/combatdistance toggle");
        game.client.field_1690.field_1842 = true;
        assertFalse(drawn("Distance:"));
        game.client.field_1690.field_1842 = false;
        run("modmenu");
        assertFalse(drawn("Distance:"));
        run("key 256");
        assertTrue(drawn("Distance:"));
    }
}
