/*
 * Recomputes, on each tick call, which class_1657 the client's field_1765 hit result points at and
 * its distance from field_1724. Nothing carries over between ticks: every path that does not find
 * a qualifying entity calls clearTarget, so the state always reflects the most recent tick.
 */
package com.garnoto.tracker;

import com.garnoto.util.DistanceUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public class TargetTracker {
    
    private class_1657 targetedPlayer;
    private double currentDistance;
    private boolean hasTarget;
    
    public TargetTracker() {
        this.targetedPlayer = null;
        this.currentDistance = 0.0;
        this.hasTarget = false;
    }
    
    /**
     * Update targeted player each tick from crosshair
     */
    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            clearTarget();
            return;
        }
        
        // Get what the player is looking at
        class_239 hitResult = client.field_1765;
        
        if (hitResult == null) {
            clearTarget();
            return;
        }
        
        // The cast to class_3966 happens only after method_17783() reports class_240.field_1331.
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHitResult = (class_3966) hitResult;
            class_1297 hitEntity = entityHitResult.method_17782();
            
            // The pattern match rejects anything that is not a class_1657, and the reference check
            // excludes the field_1724 entity itself.
            if (hitEntity instanceof class_1657 hitPlayer && hitPlayer != client.field_1724) {
                // Valid player target
                this.targetedPlayer = hitPlayer;
                this.currentDistance = DistanceUtil.getDistance(client.field_1724, this.targetedPlayer);
                this.hasTarget = true;
                return;
            }
        }
        
        // No valid target
        clearTarget();
    }
    
    /**
     * Clear current target
     */
    public void clearTarget() {
        this.targetedPlayer = null;
        this.currentDistance = 0.0;
        this.hasTarget = false;
    }
    
    public boolean hasTarget() {
        return this.hasTarget;
    }
    
    /**
     * Returns the same entity object stored by the last tick, or null when there is no target.
     */
    public class_1657 getTargetedPlayer() {
        return this.targetedPlayer;
    }
    
    public double getCurrentDistance() {
        return this.currentDistance;
    }
    
    public String getTargetName() {
        // The name is read from the stored entity at call time rather than cached; it is "Unknown"
        // when no target is held.
        if (this.targetedPlayer == null) return "Unknown";
        return this.targetedPlayer.method_5477().getString();
    }
}
