/*
 * Settings for the hit-by readout: a text template with a {distance} placeholder, position, scale,
 * colors, toggles for shadow, background and outline, rounding, and how long the readout stays
 * shown. Gson reads and writes these fields by their names.
 */
package com.garnoto.config.modules;

public class HitByConfig {
    // Core
    public boolean enabled = true;
    public String textFormat = "Hit By: {distance} blocks";
    
    // Position & Layout
    public int posX = 5;
    /**
     * Sits 15 below LastHitConfig's posY of 20.
     */
    public int posY = 35;
    public String anchor = "TOP_LEFT";
    public float scale = 1.0f;
    
    // Appearance
    public int textColor = 0xFFFF5555; // Red for hits from others
    public int backgroundColor = 0x80000000;
    public int shadowColor = 0xFF3F3F3F;
    public int outlineColor = 0xFF000000;
    public boolean textShadow = true;
    public boolean backgroundEnabled = true;
    public boolean outlineEnabled = false;
    public int padding = 2;
    public int lineHeight = 10;
    public float opacity = 1.0f;
    public float fontScale = 1.0f;
    
    // Math
    public int decimalPlaces = 2;
    public String unitLabel = "blocks";
    
    // Timeout
    public int displayDurationTicks = 100; // 5 seconds
}
