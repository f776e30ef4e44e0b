package com.garnoto.event;

import com.garnoto.GarnoTo;
import com.garnoto.tracker.HitTracker;
import com.garnoto.tracker.OpponentTracker;
import com.garnoto.util.DistanceUtil;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

/**
 * Handles the AttackEntityCallback event.
 * Tracks when the player attacks another player.
 */
public class DamageDealtHandler {
    private final HitTracker hitTracker;
    private final OpponentTracker opponentTracker;
    
    /**
     * Creates a new damage dealt handler.
     */
    public DamageDealtHandler(HitTracker hitTracker, OpponentTracker opponentTracker) {
        this.hitTracker = hitTracker;
        this.opponentTracker = opponentTracker;
    }
    
    /**
     * Registers the AttackEntityCallback event listener.
     */
    public void register() {
        // Every path returns the same result, so this listener only records attacks and never
        // cancels or changes them.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only process on client side
            if (!world.method_8608()) {
                return class_1269.field_5811;
            }
            
            // Check if mod is enabled
            if (!GarnoTo.getInstance().getConfigManager().getConfig().modEnabled) {
                // The config is read on every attack, so toggling modEnabled takes effect without
                // registering again.
                return class_1269.field_5811;
            }
            
            // Handle the attack
            handleAttack(player, entity);
            
            // Pass through to game for normal handling
            return class_1269.field_5811;
        });
    }
    
    /**
     * Handles an attack event.
     */
    private void handleAttack(class_1657 attacker, class_1297 target) {
        // Null targets and targets that are not players stop here. Only player-versus-player hits
        // reach the trackers.
        if (target == null) return;
        
        // Only track PvP combat
        if (!(target instanceof class_1657 targetPlayer)) {
            return;
        }
        
        // Calculate distance
        double distance = DistanceUtil.getDistance(attacker, targetPlayer);
        
        // Record the hit
        hitTracker.recordHitDealt(distance, targetPlayer);
        
        // Update opponent tracker
        opponentTracker.setOpponent(targetPlayer);
        
        GarnoTo.LOGGER.debug("Hit dealt to {} at distance {}", 
            targetPlayer.method_5477().getString(), distance);
    }
}
