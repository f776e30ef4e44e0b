/*
 * Follows a single opponent identified by UUID, along with a name, the last measured distance and
 * a combat timestamp, under limits read from ModConfig. setOpponent starts or replaces tracking,
 * and refreshCombatTimestamp extends it. tick, called repeatedly with the client, drops the
 * opponent once the configured timeout has passed since the last combat timestamp. Otherwise tick
 * looks the UUID up in the world to refresh distance and name, and drops the opponent when it is
 * beyond maxTrackDistance. clearOpponent is the single reset path used by both checks.
 */
package com.garnoto.tracker;

import com.garnoto.config.ModConfig;
import com.garnoto.util.DistanceUtil;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public class OpponentTracker {
    
    /**
     * The config fields are read on every tick rather than copied, so whatever timeoutTicks and
     * maxTrackDistance hold at that moment apply.
     */
    private final ModConfig config;
    private UUID opponentUUID;
    private String opponentName;
    private double opponentDistance;
    private long lastCombatTimestamp;
    private boolean hasOpponent;
    
    public OpponentTracker(ModConfig config) {
        this.config = config;
        this.opponentUUID = null;
        this.opponentName = "";
        this.opponentDistance = 0.0;
        this.lastCombatTimestamp = 0;
        this.hasOpponent = false;
    }
    
    /**
     * Check if opponent is still valid and within range
     */
    public void tick(class_310 client) {
        // Returns without clearing, so while field_1724 or field_1687 is null the opponent and its
        // timestamp stay untouched, and the timeout is checked again once both are present.
        if (client.field_1724 == null || client.field_1687 == null) return;
        
        if (!this.hasOpponent) return;
        
        // Check timeout
        int timeoutTicks = this.config.opponentTracker.timeoutTicks;
        // Ticks times 50 gives milliseconds, as in HitTracker; e.g. a timeoutTicks of 100 allows
        // 5000 ms since the last setOpponent or refreshCombatTimestamp.
        long timeoutMs = timeoutTicks * 50L;
        
        if (System.currentTimeMillis() - this.lastCombatTimestamp > timeoutMs) {
            clearOpponent();
            return;
        }
        
        // Update opponent distance if they're still in the world
        if (this.opponentUUID != null) {
            // When the UUID is not found, the last distance and name are kept and only the timeout
            // can end tracking.
            class_1657 opponent = client.field_1687.method_18470(this.opponentUUID);
            if (opponent != null) {
                this.opponentDistance = DistanceUtil.getDistance(client.field_1724, opponent);
                this.opponentName = opponent.method_5477().getString();
                
                // Check max track distance
                double maxTrackDistance = this.config.opponentTracker.maxTrackDistance;
                if (this.opponentDistance > maxTrackDistance) {
                    // Clearing here also discards the distance and name just refreshed above.
                    clearOpponent();
                }
            }
        }
    }
    
    /**
     * Set opponent from a player entity
     */
    public void setOpponent(class_1657 player) {
        if (player == null) return;
        
        this.opponentUUID = player.method_5667();
        this.opponentName = player.method_5477().getString();
        this.lastCombatTimestamp = System.currentTimeMillis();
        this.hasOpponent = true;
        
        // Update distance immediately
        class_310 client = class_310.method_1551();
        // If field_1724 is null, the distance keeps whatever value was there before until the next
        // tick refreshes it.
        if (client.field_1724 != null) {
            this.opponentDistance = DistanceUtil.getDistance(client.field_1724, player);
        }
    }
    
    /**
     * Set opponent by UUID and name
     */
    public void setOpponent(UUID uuid, String name) {
        // Unlike the class_1657 overload, this leaves opponentDistance unchanged; with a null
        // uuid, tick skips the world lookup and only the timeout can end tracking.
        this.opponentUUID = uuid;
        this.opponentName = name != null ? name : "Unknown";
        this.lastCombatTimestamp = System.currentTimeMillis();
        this.hasOpponent = true;
    }
    
    /**
     * Refresh combat timeout
     */
    public void refreshCombatTimestamp() {
        // Only moves the timestamp and never sets hasOpponent, so with no opponent it has no
        // effect because tick returns early.
        this.lastCombatTimestamp = System.currentTimeMillis();
    }
    
    /**
     * Clear opponent
     */
    public void clearOpponent() {
        this.opponentUUID = null;
        this.opponentName = "";
        this.opponentDistance = 0.0;
        this.lastCombatTimestamp = 0;
        this.hasOpponent = false;
    }
    
    public boolean hasOpponent() {
        return this.hasOpponent;
    }
    
    public UUID getOpponentUUID() {
        return this.opponentUUID;
    }
    
    public String getOpponentName() {
        return this.opponentName;
    }
    
    public double getOpponentDistance() {
        return this.opponentDistance;
    }
    
    public long getLastCombatTimestamp() {
        return this.lastCombatTimestamp;
    }
}
