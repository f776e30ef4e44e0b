/*
 * Keeps two independent records, one for the last hit dealt and one for the last hit received.
 * Each record holds a distance, a name string, a wall-clock timestamp and a presence flag. The
 * record methods overwrite a whole record and set its flag, and the getters read it back. The
 * expiry checks compare the record's timestamp with the current time, and the clear methods
 * restore the constructor's defaults. No history is kept: each new record replaces the previous
 * one, and the two records never affect each other.
 */
package com.garnoto.tracker;

import net.minecraft.class_1657;

public class HitTracker {
    
    // Last hit dealt (damage from player)
    private double lastHitDistance;
    private String lastHitPlayerName;
    private long lastHitTimestamp;
    /**
     * Set only by recordHitDealt and reset only by clearHitDealt; the getters never check it, so
     * after a clear they still answer with 0.0, an empty string and 0.
     */
    private boolean hasLastHit;
    
    // Last hit received (damage to player)
    private double lastHitByDistance;
    private String lastHitByPlayerName;
    private long lastHitByTimestamp;
    private boolean hasLastHitBy;
    
    public HitTracker() {
        this.lastHitDistance = 0.0;
        this.lastHitPlayerName = "";
        this.lastHitTimestamp = 0;
        this.hasLastHit = false;
        
        this.lastHitByDistance = 0.0;
        this.lastHitByPlayerName = "";
        this.lastHitByTimestamp = 0;
        this.hasLastHitBy = false;
    }
    
    // ===================== LAST HIT DEALT =====================
    
    public void recordHitDealt(double distance, class_1657 target) {
        this.lastHitDistance = distance;
        // A null target stores "Unknown" rather than an empty string, so an empty name appears
        // only before the first record or after a clear.
        this.lastHitPlayerName = target != null ? target.method_5477().getString() : "Unknown";
        this.lastHitTimestamp = System.currentTimeMillis();
        this.hasLastHit = true;
    }
    
    /**
     * Same as the class_1657 overload but takes the name directly; a null name likewise becomes
     * "Unknown".
     */
    public void recordHitDealt(double distance, String targetName) {
        this.lastHitDistance = distance;
        this.lastHitPlayerName = targetName != null ? targetName : "Unknown";
        this.lastHitTimestamp = System.currentTimeMillis();
        this.hasLastHit = true;
    }
    
    public boolean hasLastHit() {
        return this.hasLastHit;
    }
    
    public double getLastHitDistance() {
        return this.lastHitDistance;
    }
    
    public String getLastHitPlayerName() {
        return this.lastHitPlayerName;
    }
    
    public long getLastHitTimestamp() {
        return this.lastHitTimestamp;
    }
    
    public boolean isLastHitExpired(int durationTicks) {
        // The long literal widens the product, so any int tick count converts without overflow;
        // e.g. 40 ticks give 2000 ms. With no hit recorded the timestamp is 0, so the elapsed time
        // is the whole current clock value and the check normally reports expired.
        long durationMs = durationTicks * 50L; // Convert ticks to milliseconds
        // Strict greater-than, so exactly durationMs after the hit still counts as not expired.
        return (System.currentTimeMillis() - this.lastHitTimestamp) > durationMs;
    }
    
    // ===================== LAST HIT RECEIVED =====================
    
    public void recordHitReceived(double distance, class_1657 attacker) {
        this.lastHitByDistance = distance;
        this.lastHitByPlayerName = attacker != null ? attacker.method_5477().getString() : "Unknown";
        this.lastHitByTimestamp = System.currentTimeMillis();
        this.hasLastHitBy = true;
    }
    
    public void recordHitReceived(double distance, String attackerName) {
        this.lastHitByDistance = distance;
        this.lastHitByPlayerName = attackerName != null ? attackerName : "Unknown";
        this.lastHitByTimestamp = System.currentTimeMillis();
        this.hasLastHitBy = true;
    }
    
    public boolean hasLastHitBy() {
        return this.hasLastHitBy;
    }
    
    public double getLastHitByDistance() {
        return this.lastHitByDistance;
    }
    
    public String getLastHitByPlayerName() {
        return this.lastHitByPlayerName;
    }
    
    public long getLastHitByTimestamp() {
        return this.lastHitByTimestamp;
    }
    
    public boolean isLastHitByExpired(int durationTicks) {
        // Same tick conversion and strict comparison as isLastHitExpired, applied to the received
        // record.
        long durationMs = durationTicks * 50L;
        return (System.currentTimeMillis() - this.lastHitByTimestamp) > durationMs;
    }
    
    // ===================== UTILITY =====================
    
    public void clearHitDealt() {
        this.lastHitDistance = 0.0;
        this.lastHitPlayerName = "";
        this.lastHitTimestamp = 0;
        this.hasLastHit = false;
    }
    
    public void clearHitReceived() {
        this.lastHitByDistance = 0.0;
        this.lastHitByPlayerName = "";
        this.lastHitByTimestamp = 0;
        this.hasLastHitBy = false;
    }
    
    /**
     * Resets both records; each clear restores exactly the values the constructor sets.
     */
    public void clearAll() {
        clearHitDealt();
        clearHitReceived();
    }
}
