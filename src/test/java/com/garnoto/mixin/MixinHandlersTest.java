/*
 * Calls the private handlers of the two mixins by reflection, on an empty anonymous subclass with
 * a plain CallbackInfo. It checks what they record in the mod's HitTracker and OpponentTracker.
 * Entities are added to the host's world first so a packet can refer to them by id. A player at
 * (6.5, 0, 0) is reported 6.5 blocks away, so you stand at the origin.
 */
package com.garnoto.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnoto.GameTestBase;
import com.garnoto.GarnoTo;
import com.garnoto.tracker.HitTracker;
import com.garnoto.tracker.OpponentTracker;

import java.lang.reflect.Method;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_8143;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The mixins' handlers, run directly since nothing weaves them here. */
class MixinHandlersTest extends GameTestBase {
    HitTracker hits;
    OpponentTracker opponent;

    @BeforeEach
    void clearTrackers() {
        hits = GarnoTo.getInstance().getHitTracker();
        opponent = GarnoTo.getInstance().getOpponentTracker();
        hits.clearAll();
        opponent.clearOpponent();
    }

    static <T extends class_1297> T spawn(T entity) {
        game.client.field_1687.addEntity(entity);
        return entity;
    }

    /**
     * The packet carries the damaged entity's id and the cause's id, or -1 when there is no cause.
     */
    static void damagePacket(class_1297 damaged, class_1297 cause) throws Exception {
        Method handler = ClientPlayNetworkHandlerMixin.class.getDeclaredMethod("onEntityDamage",
                class_8143.class, CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(new ClientPlayNetworkHandlerMixin() { }, new class_8143(damaged.method_5628(),
                cause == null ? -1 : cause.method_5628()),
                new CallbackInfo("method_49034", false));
    }

    static void attack(class_1297 target) throws Exception {
        Method handler = ClientPlayerInteractionManagerMixin.class.getDeclaredMethod("onAttackEntity",
                class_1657.class, class_1297.class, CallbackInfo.class);
        handler.setAccessible(true);
        // Attacks as field_1724, the same entity the damage tests treat as you.
        handler.invoke(new ClientPlayerInteractionManagerMixin() { }, game.client.field_1724, target,
                new CallbackInfo("method_2918", false));
    }

    @Test
    void aNearPlayerYouDamagedIsAHitDealtAndAFarOneAMobOrAnotherOnesHitIsNot() throws Exception {
        class_1657 you = game.client.field_1724;
        // Far at 6.6 is just past the range that Near at 6.5 is inside. The Zombie is no player,
        // and Near hurt by Third is not your hit, so none of the first three packets records
        // anything.
        damagePacket(spawn(new class_1657("Far", 6.6, 0, 0)), you);
        damagePacket(spawn(new class_1297("Zombie", 1, 0, 0)), you);
        class_1657 near = spawn(new class_1657("Near", 6.5, 0, 0));
        damagePacket(near, spawn(new class_1657("Third", 5, 0, 0)));
        assertFalse(hits.hasLastHit());
        assertFalse(opponent.hasOpponent());
        damagePacket(near, you);
        assertEquals("Near", hits.getLastHitPlayerName());
        assertEquals(6.5, hits.getLastHitDistance());
        assertEquals("Near", opponent.getOpponentName());
    }

    @Test
    void youDamagedByAPlayerWithinRangeIsAHitReceivedAndFallDamageIsNot() throws Exception {
        class_1657 close = spawn(new class_1657("Close", 0, 0, 2));
        spawn(new class_1657("Closer", 1, 0, 0));
        damagePacket(game.client.field_1724, null);
        assertFalse(hits.hasLastHitBy());
        assertFalse(opponent.hasOpponent());
        // Closer stands nearer, yet the hit is credited to the packet's cause, Close at 2 blocks;
        // the null-cause packet before it records nothing.
        damagePacket(game.client.field_1724, close);
        assertEquals("Close", hits.getLastHitByPlayerName());
        assertEquals(2.0, hits.getLastHitByDistance());
        assertEquals("Close", opponent.getOpponentName());
        assertFalse(hits.hasLastHit());
    }

    @Test
    void yourAttackOnAPlayerIsRecordedAndOnAMobIgnored() throws Exception {
        attack(spawn(new class_1297("Skeleton", 2, 0, 0)));
        assertFalse(hits.hasLastHit());
        // Steve at (3, 0, 4) is sqrt(9 + 16) = 5 blocks from you.
        attack(spawn(new class_1657("Steve", 3, 0, 4)));
        assertTrue(hits.hasLastHit());
        assertEquals(5.0, hits.getLastHitDistance());
        assertEquals("Steve", opponent.getOpponentName());
    }
}
