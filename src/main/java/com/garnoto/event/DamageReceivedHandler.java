package com.garnoto.event;

import com.garnoto.GarnoTo;
import com.garnoto.tracker.HitTracker;
import com.garnoto.tracker.OpponentTracker;
import com.garnoto.util.DistanceUtil;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_310;

/**
 * Detects when the player takes damage from another player.
 * Uses a tick-based approach to monitor the player's hurt time.
 */
public class DamageReceivedHandler {
    private final HitTracker hitTracker;
    private final OpponentTracker opponentTracker;
    
    /**
     * Value from the previous tick. It starts at 0, so a player who is already hurt on the first
     * checked tick counts as a new hit.
     */
    private int lastDamageHurtTime = 0;
    
    /**
     * Creates a new damage received handler.
     */
    public DamageReceivedHandler(HitTracker hitTracker, OpponentTracker opponentTracker) {
        this.hitTracker = hitTracker;
        this.opponentTracker = opponentTracker;
    }
    
    /**
     * Registers the tick event listener to check for damage.
     */
    public void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) return;
            
            // Check if mod is enabled
            if (!GarnoTo.getInstance().getConfigManager().getConfig().modEnabled) {
                return;
            }
            
            // Check for damage
            checkForDamageReceived(client);
        });
    }
    
    /**
     * Checks if the player has taken damage from another player.
     */
    private void checkForDamageReceived(class_310 client) {
        class_1657 player = client.field_1724;
        if (player == null) return;
        
        // Check if hurt time increased (damage taken)
        int currentHurtTime = player.field_6235;
        
        // If hurt time just started (increased from 0), we took damage
        if (currentHurtTime > 0 && lastDamageHurtTime == 0) {
            // Only the change from 0 to a positive value counts. One hit is recorded once, however
            // many ticks the value stays above 0, and a further hit before it returns to 0 is not
            // seen.
            handleDamageReceived(client, player);
        }
        
        // Stored every tick, even when no attacker was found, so a failed lookup is not retried
        // for the same hit.
        lastDamageHurtTime = currentHurtTime;
    }
    
    /**
     * Handles damage received event.
     */
    private void handleDamageReceived(class_310 client, class_1657 localPlayer) {
        // Find nearest attacking player (within reasonable distance)
        class_1657 attacker = findNearestAttacker(client, localPlayer);
        if (attacker != null) {
            // Calculate distance
            double distance = DistanceUtil.getDistance(localPlayer, attacker);
            
            // Record the hit
            hitTracker.recordHitReceived(distance, attacker);
            
            // Update opponent tracker
            opponentTracker.setOpponent(attacker);
            // Only the received path refreshes the combat timestamp here.
            opponentTracker.refreshCombatTimestamp();
            
            GarnoTo.LOGGER.debug("Hit received from {} at distance {}", 
                attacker.method_5477().getString(), distance);
        }
    }
    
    /**
     * Finds the nearest player that could be the attacker.
     */
    private class_1657 findNearestAttacker(class_310 client, class_1657 localPlayer) {
        if (client.field_1687 == null) return null;
        
        // The damage source is never read. Any damage taken while another player is within 6.0
        // blocks is credited to the closest one, and with nobody in range nothing is recorded. The
        // strict < keeps the first player listed when two are equally close.
        class_1657 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        
        // Check all players in the world
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == localPlayer) continue;
            
            // Calculate distance
            double distance = DistanceUtil.getDistance(localPlayer, player);
            
            // Attacker would typically be within reasonable melee range
            if (distance <= 6.0 && distance < nearestDistance) {
                nearestDistance = distance;
                nearest = player;
            }
        }
        
        return nearest;
    }
}
