/*
 * Turns server damage notifications into combat records, running after the client's own handling
 * of the packet. It looks up the damaged entity by the packet's id and then takes one of two
 * paths. If the local player was hit, handlePlayerDamaged searches the loaded players for the one
 * whose id matches the packet's cause id. If another player was hit and the cause id is the local
 * player's, a hit dealt is recorded. Both paths ignore distances beyond 6.5 and update the hit and
 * opponent trackers.
 */
package com.garnoto.mixin;

import com.garnoto.GarnoTo;
import com.garnoto.util.DistanceUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_8143;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to intercept entity damage packets sent by the server.
 */
@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {

    /**
     * Inject into entity damage packet handler.
     * This is called when the server tells the client an entity took damage.
     */
    @Inject(
            method = "method_49034(Lnet/minecraft/class_8143;)V",
            at = @At("TAIL")
    )
    private void onEntityDamage(class_8143 packet, CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        // Packets can arrive while no player or world is loaded, and both are dereferenced below.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        GarnoTo mod = GarnoTo.getInstance();
        if (mod == null) {
            return;
        }

        // When the mod is switched off, no hit or opponent state changes.
        if (!mod.getConfigManager().getConfig().modEnabled) {
            return;
        }

        // An entity that isn't loaded on the client can't be resolved, so the packet is dropped.
        class_1297 damagedEntity = client.field_1687.method_8469(packet.comp_1267());
        if (damagedEntity == null) {
            return;
        }

        if (damagedEntity == client.field_1724) {
            handlePlayerDamaged(client, mod, packet.comp_1269());
        }

        if (damagedEntity instanceof class_1657 targetPlayer) {
            // Only hits the local player caused are counted, and damage between two other players
            // is ignored. For example, a hit at distance 5.0 is recorded, while one at 7.0 is not.
            if (damagedEntity != client.field_1724 && packet.comp_1269() == client.field_1724.method_5628()) {
                double distance = DistanceUtil.getDistance(client.field_1724, targetPlayer);
                if (distance <= 6.5) {
                    mod.getHitTracker().recordHitDealt(distance, targetPlayer);
                    mod.getOpponentTracker().setOpponent(targetPlayer);
                    GarnoTo.LOGGER.debug("Network: Hit confirmed on {} at distance {}",
                            targetPlayer.method_5477().getString(), distance);
                }
            }
        }
    }

    /**
     * Handle when the local player takes damage.
     * Find the attacker: the player the packet names as the damage's cause.
     */
    private void handlePlayerDamaged(class_310 client, GarnoTo mod, int sourceCauseId) {
        class_746 localPlayer = client.field_1724;
        if (localPlayer == null || client.field_1687 == null) {
            return;
        }

        class_1657 nearestAttacker = null;
        double nearestDistance = Double.MAX_VALUE;

        for (class_1657 player : client.field_1687.method_18456()) {
            // Only the player whose id equals the cause id can match, and the local player is
            // excluded.
            if (player == localPlayer || player.method_5628() != sourceCauseId) {
                continue;
            }

            double distance = DistanceUtil.getDistance(localPlayer, player);

            // Starting nearestDistance at Double.MAX_VALUE lets the first in-range match win; a
            // later one replaces it only if strictly closer.
            if (distance <= 6.5 && distance < nearestDistance) {
                nearestDistance = distance;
                nearestAttacker = player;
            }
        }

        if (nearestAttacker != null) {
            mod.getHitTracker().recordHitReceived(nearestDistance, nearestAttacker);
            mod.getOpponentTracker().setOpponent(nearestAttacker);
            // Unlike the hit-dealt path, receiving damage also refreshes the combat timestamp.
            mod.getOpponentTracker().refreshCombatTimestamp();
            GarnoTo.LOGGER.debug("Network: Damage received from {} at distance {}",
                    nearestAttacker.method_5477().getString(), nearestDistance);
        }
    }
}
