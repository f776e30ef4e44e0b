package com.garnoto.config.modules;

/**
 * Shared appearance settings that can be applied globally to all modules.
 */
public class SharedAppearanceConfig {
    /**
     * Every global default equals the matching per-module default except globalTextColor. Turning
     * on useGlobalSettings without edits therefore differs only in text color for LastHit, HitBy
     * and OpponentTracker.
     */
    public boolean globalTextShadow = true;
    public boolean globalBackgroundEnabled = true;
    public boolean globalOutlineEnabled = false;
    public int globalTextColor = 0xFFFFFFFF;
    public int globalBackgroundColor = 0x80000000;
    public int globalShadowColor = 0xFF3F3F3F;
    public int globalOutlineColor = 0xFF000000;
    public float globalScale = 1.0f;
    public int globalPadding = 2;
    public int globalLineHeight = 10;
    public float globalOpacity = 1.0f;
    public float globalFontScale = 1.0f;
    public int globalDecimalPlaces = 2;
    public String globalUnitLabel = "blocks";
    
    // Whether modules use these shared values instead of their own
    public boolean useGlobalSettings = false;
}
