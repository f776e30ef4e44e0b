package com.garnoto.hud.modules;

import com.garnoto.config.ModConfig;
import com.garnoto.config.modules.LastHitConfig;
import com.garnoto.hud.HudModule;
import com.garnoto.tracker.HitTracker;
import com.garnoto.util.TextFormatter;

/**
 * Shows the distance and player name from HitTracker's last-hit record, but only for a configured
 * number of ticks after the hit. It shares its HitTracker with the hit-by module yet reads the
 * separate last-hit fields and the lastHit config section. The text is formatted by TextFormatter
 * from the lastHit format, distance, decimal places, unit label and name. Every appearance getter
 * prefers sharedAppearance when useGlobalSettings is true and falls back to lastHit otherwise.
 * Enabled, position, anchor, format and duration always stay per-module.
 */
public class LastHitHud extends HudModule {
    private final HitTracker hitTracker;

    public LastHitHud(ModConfig config, HitTracker hitTracker) {
        // "last_hit" is the id HudRenderer.getModuleById looks for.
        super("last_hit", "Last Hit Distance", config);
        this.hitTracker = hitTracker;
    }

    @Override
    public boolean isEnabled() {
        return config.lastHit.enabled;
    }

    /**
     * Shows only when a last hit exists and has not passed config.lastHit.displayDurationTicks.
     * Once expired, render marks the module invisible, so mouse lookups skip it.
     */
    @Override
    public boolean shouldRender() {
        if (!hitTracker.hasLastHit()) return false;
        return !hitTracker.isLastHitExpired(config.lastHit.displayDurationTicks);
    }

    /**
     * Values are pulled from the tracker on each call rather than cached here, so a new hit
     * changes the text on the next frame.
     */
    @Override
    public String buildDisplayText() {
        LastHitConfig cfg = config.lastHit;
        double distance = hitTracker.getLastHitDistance();
        String playerName = hitTracker.getLastHitPlayerName();

        return TextFormatter.buildDistanceText(
            cfg.textFormat,
            distance,
            getDecimalPlaces(),
            getUnitLabel(),
            playerName
        );
    }

    /**
     * These two helpers feed only the text, but follow the same global-or-section choice as the
     * drawing settings.
     */
    private int getDecimalPlaces() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalDecimalPlaces;
        }
        return config.lastHit.decimalPlaces;
    }

    private String getUnitLabel() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalUnitLabel;
        }
        return config.lastHit.unitLabel;
    }

    /**
     * Position and anchor never switch to global values, so shared appearance does not stack every
     * box in one spot.
     */
    @Override
    public int getPosX() {
        return config.lastHit.posX;
    }

    @Override
    public int getPosY() {
        return config.lastHit.posY;
    }

    @Override
    public String getAnchorName() {
        return config.lastHit.anchor;
    }

    /**
     * Scale here is multiplied by getFontScale in render. A global scale of 2 with a lastHit font
     * scale is not possible, because both switch on the same flag.
     */
    @Override
    public float getScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalScale;
        }
        return config.lastHit.scale;
    }

    @Override
    public int getTextColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextColor;
        }
        return config.lastHit.textColor;
    }

    @Override
    public int getBackgroundColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundColor;
        }
        return config.lastHit.backgroundColor;
    }

    @Override
    public int getShadowColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalShadowColor;
        }
        return config.lastHit.shadowColor;
    }

    @Override
    public int getOutlineColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineColor;
        }
        return config.lastHit.outlineColor;
    }

    /**
     * The shadow flag picks which draw call render uses for the text.
     */
    @Override
    public boolean isTextShadowEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextShadow;
        }
        return config.lastHit.textShadow;
    }

    @Override
    public boolean isBackgroundEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundEnabled;
        }
        return config.lastHit.backgroundEnabled;
    }

    @Override
    public boolean isOutlineEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineEnabled;
        }
        return config.lastHit.outlineEnabled;
    }

    @Override
    public int getPadding() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalPadding;
        }
        return config.lastHit.padding;
    }

    /**
     * This value sets the box height before padding, since render takes it in place of a measured
     * text height.
     */
    @Override
    public int getLineHeight() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalLineHeight;
        }
        return config.lastHit.lineHeight;
    }

    @Override
    public float getOpacity() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOpacity;
        }
        return config.lastHit.opacity;
    }

    @Override
    public float getFontScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalFontScale;
        }
        return config.lastHit.fontScale;
    }
}
