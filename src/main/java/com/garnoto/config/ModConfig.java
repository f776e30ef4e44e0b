/*
 * Root of the saved settings: a master on/off switch, the schema version read by ConfigMigration,
 * and one section per HUD module plus shared appearance values. Gson maps its public fields to
 * JSON keys by name. resetAll swaps in fresh section objects. resetPositions instead edits only
 * the coordinates in the existing sections and leaves sharedAppearance and every style setting
 * alone.
 */
package com.garnoto.config;

import com.garnoto.config.modules.HitByConfig;
import com.garnoto.config.modules.LastHitConfig;
import com.garnoto.config.modules.OpponentTrackerConfig;
import com.garnoto.config.modules.SharedAppearanceConfig;
import com.garnoto.config.modules.TargetDistanceConfig;

/**
 * Main configuration class for Combat Distance HUD.
 * Gson serializable with nested module configurations.
 */
public class ModConfig {
    public boolean modEnabled = true;
    public int configVersion = 1;
    
    public TargetDistanceConfig targetDistance = new TargetDistanceConfig();
    public LastHitConfig lastHit = new LastHitConfig();
    public HitByConfig hitBy = new HitByConfig();
    public OpponentTrackerConfig opponentTracker = new OpponentTrackerConfig();
    public SharedAppearanceConfig sharedAppearance = new SharedAppearanceConfig();
    
    public ModConfig() {
        // Default constructor for Gson
    }
    
    /**
     * Reset all settings to defaults.
     */
    public void resetAll() {
        this.modEnabled = true;
        this.configVersion = 1;
        
        this.targetDistance = new TargetDistanceConfig();
        this.lastHit = new LastHitConfig();
        this.hitBy = new HitByConfig();
        this.opponentTracker = new OpponentTrackerConfig();
        this.sharedAppearance = new SharedAppearanceConfig();
    }
    
    /**
     * Reset only positions to defaults.
     */
    public void resetPositions() {
        // These coordinates repeat the module configs' field defaults, stacking the four readouts
        // at x 5 and 15 apart vertically: 5, 20, 35, 50.
        this.targetDistance.posX = 5;
        this.targetDistance.posY = 5;
        
        this.lastHit.posX = 5;
        this.lastHit.posY = 20;
        
        this.hitBy.posX = 5;
        this.hitBy.posY = 35;
        
        this.opponentTracker.posX = 5;
        this.opponentTracker.posY = 50;
    }
}
