/*
 * Brings a freshly loaded config up to schema version 1. When configVersion is below 1, every
 * module section that the JSON set to null is replaced with a default instance, and the version is
 * then stamped as 1. Configs already at version 1 or higher pass through untouched, so a section
 * left null in such a file stays null.
 */
package com.garnoto.config;

import com.garnoto.GarnoTo;
import com.garnoto.config.modules.HitByConfig;
import com.garnoto.config.modules.LastHitConfig;
import com.garnoto.config.modules.OpponentTrackerConfig;
import com.garnoto.config.modules.SharedAppearanceConfig;
import com.garnoto.config.modules.TargetDistanceConfig;

public class ConfigMigration {
    private static final int CURRENT_VERSION = 1;
    
    public static void migrate(ModConfig config) {
        if (config.configVersion < 1) {
            GarnoTo.LOGGER.info("Migrating config from version {} to {}", config.configVersion, CURRENT_VERSION);
            
            // Migrate from version 0 to 1
            if (config.configVersion < 1) {
                migrateToV1(config);
            }
            
            // Stamping the version here means the checks above run only once, and a later save
            // writes 1 to the file.
            config.configVersion = CURRENT_VERSION;
        }
    }
    
    private static void migrateToV1(ModConfig config) {
        // Ensure all sub-configs exist
        if (config.targetDistance == null) {
            config.targetDistance = new TargetDistanceConfig();
        }
        if (config.lastHit == null) {
            config.lastHit = new LastHitConfig();
        }
        if (config.hitBy == null) {
            config.hitBy = new HitByConfig();
        }
        if (config.opponentTracker == null) {
            config.opponentTracker = new OpponentTrackerConfig();
        }
        if (config.sharedAppearance == null) {
            config.sharedAppearance = new SharedAppearanceConfig();
        }
        
        GarnoTo.LOGGER.info("Migration to v1 complete");
    }
}
