/*
 * Settings for the opponent readout, whose template holds both {player} and {distance}, plus the
 * same position, color, toggle and rounding fields as the other module configs. It adds two fields
 * of its own: timeoutTicks, a count of ticks, and maxTrackDistance, a distance in blocks. Its
 * defaults put it last in the stack at 5, 50.
 */
package com.garnoto.config.modules;

public class OpponentTrackerConfig {
    // Core
    public boolean enabled = true;
    public String textFormat = "\u2694 {player} | {distance} blocks";
    
    // Position & Layout
    public int posX = 5;
    public int posY = 50;
    public String anchor = "TOP_LEFT";
    public float scale = 1.0f;
    
    // Appearance
    public int textColor = 0xFF55FF55; // Green for opponents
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
    
    // Tracker-specific
    public int timeoutTicks = 200; // 10 seconds
    public double maxTrackDistance = 256.0; // Max 256 blocks
}
