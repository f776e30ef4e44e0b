/*
 * Supplies the text, position and look of a HUD element showing how far away the tracked target
 * is. It reads live values from TargetTracker and settings from the shared ModConfig on every
 * call, caching nothing. Display is gated twice: shouldRender needs a current target, and
 * buildDisplayText yields null once the distance exceeds the configured maximum. Position and
 * anchor always come from the module's own settings. Every appearance getter switches to the
 * shared appearance block when useGlobalSettings is set, so that one flag redirects all of them
 * together.
 */
package com.garnoto.hud.modules;

import com.garnoto.config.ModConfig;
import com.garnoto.config.modules.TargetDistanceConfig;
import com.garnoto.hud.HudModule;
import com.garnoto.tracker.TargetTracker;
import com.garnoto.util.TextFormatter;

/**
 * HUD module that displays the distance to the currently tracked target player.
 */
public class TargetDistanceHud extends HudModule {

    /**
     * Source of the target's distance and name, queried afresh on each text build.
     */
    private final TargetTracker targetTracker;

    public TargetDistanceHud(ModConfig config, TargetTracker targetTracker) {
        // The settings themselves are read later through the inherited config field, not copied
        // here.
        super("target_distance", "Target Distance", config);
        this.targetTracker = targetTracker;
    }

    @Override
    public boolean isEnabled() {
        // Only the per-module switch counts; the global appearance flag has no effect on whether
        // the module is on.
        return config.targetDistance.enabled;
    }

    @Override
    public boolean shouldRender() {
        // Visibility depends only on having a target, not on its distance; the distance cut-off is
        // applied separately in buildDisplayText.
        return targetTracker.hasTarget();
    }

    @Override
    public String buildDisplayText() {
        TargetDistanceConfig cfg = config.targetDistance;
        // Distance is read once, so the range check and the formatted text use the same value.
        double distance = targetTracker.getCurrentDistance();
        String playerName = targetTracker.getTargetName();

        // The limit is exclusive. With maxDistance 10, a distance of 10.0 is still shown, while
        // 10.01 yields null.
        if (distance > cfg.maxDistance) {
            return null;
        }

        // The format template and the limit are always per-module, whereas decimal places and unit
        // label follow the global-or-module choice below.
        return TextFormatter.buildDistanceText(
                cfg.textFormat,
                distance,
                getDecimalPlaces(),
                getUnitLabel(),
                playerName
        );
    }

    private int getDecimalPlaces() {
        // With useGlobalSettings true and globalDecimalPlaces 1, one decimal place is used even if
        // the module's own decimalPlaces is 2.
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalDecimalPlaces;
        }
        return config.targetDistance.decimalPlaces;
    }

    private String getUnitLabel() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalUnitLabel;
        }
        return config.targetDistance.unitLabel;
    }

    @Override
    public int getPosX() {
        // Position is never taken from the shared block, so each module keeps its own place on
        // screen even under global settings.
        return config.targetDistance.posX;
    }

    @Override
    public int getPosY() {
        return config.targetDistance.posY;
    }

    @Override
    public String getAnchorName() {
        return config.targetDistance.anchor;
    }

    @Override
    public float getScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalScale;
        }
        return config.targetDistance.scale;
    }

    @Override
    public int getTextColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextColor;
        }
        return config.targetDistance.textColor;
    }

    @Override
    public int getBackgroundColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundColor;
        }
        return config.targetDistance.backgroundColor;
    }

    @Override
    public int getShadowColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalShadowColor;
        }
        return config.targetDistance.shadowColor;
    }

    @Override
    public int getOutlineColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineColor;
        }
        return config.targetDistance.outlineColor;
    }

    @Override
    public boolean isTextShadowEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextShadow;
        }
        return config.targetDistance.textShadow;
    }

    @Override
    public boolean isBackgroundEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundEnabled;
        }
        return config.targetDistance.backgroundEnabled;
    }

    @Override
    public boolean isOutlineEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineEnabled;
        }
        return config.targetDistance.outlineEnabled;
    }

    @Override
    public int getPadding() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalPadding;
        }
        return config.targetDistance.padding;
    }

    @Override
    public int getLineHeight() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalLineHeight;
        }
        return config.targetDistance.lineHeight;
    }

    @Override
    public float getOpacity() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOpacity;
        }
        // Returned as a float multiplier. Flipping useGlobalSettings changes this together with
        // every other appearance getter.
        return config.targetDistance.opacity;
    }

    @Override
    public float getFontScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalFontScale;
        }
        return config.targetDistance.fontScale;
    }
}
