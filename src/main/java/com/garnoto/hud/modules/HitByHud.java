/*
 * Shows the distance and player name from HitTracker's last-hit-by record, but only while that
 * record is younger than a configured number of ticks. The text comes from TextFormatter,
 * combining the hitBy format string with the tracker's values and the chosen decimal places and
 * unit label. Every appearance getter reads the global value when
 * sharedAppearance.useGlobalSettings is true and the hitBy section otherwise. Enabled, position,
 * anchor, text format and display duration always come from hitBy.
 */
package com.garnoto.hud.modules;

import com.garnoto.config.ModConfig;
import com.garnoto.config.modules.HitByConfig;
import com.garnoto.hud.HudModule;
import com.garnoto.tracker.HitTracker;
import com.garnoto.util.TextFormatter;

public class HitByHud extends HudModule {
    private final HitTracker hitTracker;

    public HitByHud(ModConfig config, HitTracker hitTracker) {
        // HudRenderer.getModuleById matches against "hit_by", and HudModule.render uses it in
        // error logs.
        super("hit_by", "Hit By Distance", config);
        this.hitTracker = hitTracker;
    }

    @Override
    public boolean isEnabled() {
        return config.hitBy.enabled;
    }

    /**
     * Requires both a recorded hit-by and one that has not expired against
     * config.hitBy.displayDurationTicks. With no record, the expiry check is never reached.
     */
    @Override
    public boolean shouldRender() {
        if (!hitTracker.hasLastHitBy()) return false;
        return !hitTracker.isLastHitByExpired(config.hitBy.displayDurationTicks);
    }

    /**
     * Distance and name are read from the tracker on every call, so the text follows the tracker
     * from frame to frame.
     */
    @Override
    public String buildDisplayText() {
        HitByConfig cfg = config.hitBy;
        double distance = hitTracker.getLastHitByDistance();
        String playerName = hitTracker.getLastHitByPlayerName();

        return TextFormatter.buildDistanceText(
            cfg.textFormat,
            distance,
            getDecimalPlaces(),
            getUnitLabel(),
            playerName
        );
    }

    /**
     * Decimal places and unit label follow the same global-or-section rule as the appearance
     * getters, though they only shape the text.
     */
    private int getDecimalPlaces() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalDecimalPlaces;
        }
        return config.hitBy.decimalPlaces;
    }

    private String getUnitLabel() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalUnitLabel;
        }
        return config.hitBy.unitLabel;
    }

    /**
     * Position and anchor ignore useGlobalSettings, so this box keeps its own place even when the
     * look is shared.
     */
    @Override
    public int getPosX() {
        return config.hitBy.posX;
    }

    @Override
    public int getPosY() {
        return config.hitBy.posY;
    }

    @Override
    public String getAnchorName() {
        return config.hitBy.anchor;
    }

    /**
     * Switching useGlobalSettings flips all the getters below at once. Turning it off makes them
     * read the hitBy values again.
     */
    @Override
    public float getScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalScale;
        }
        return config.hitBy.scale;
    }

    /**
     * Text, background and outline colours are passed through HudModule.render's opacity step
     * before use.
     */
    @Override
    public int getTextColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextColor;
        }
        return config.hitBy.textColor;
    }

    @Override
    public int getBackgroundColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundColor;
        }
        return config.hitBy.backgroundColor;
    }

    @Override
    public int getShadowColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalShadowColor;
        }
        return config.hitBy.shadowColor;
    }

    @Override
    public int getOutlineColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineColor;
        }
        return config.hitBy.outlineColor;
    }

    @Override
    public boolean isTextShadowEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextShadow;
        }
        return config.hitBy.textShadow;
    }

    @Override
    public boolean isBackgroundEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundEnabled;
        }
        return config.hitBy.backgroundEnabled;
    }

    @Override
    public boolean isOutlineEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineEnabled;
        }
        return config.hitBy.outlineEnabled;
    }

    @Override
    public int getPadding() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalPadding;
        }
        return config.hitBy.padding;
    }

    /**
     * This value alone sets the box height before padding, because render does not measure text
     * height.
     */
    @Override
    public int getLineHeight() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalLineHeight;
        }
        return config.hitBy.lineHeight;
    }

    @Override
    public float getOpacity() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOpacity;
        }
        return config.hitBy.opacity;
    }

    @Override
    public float getFontScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalFontScale;
        }
        return config.hitBy.fontScale;
    }
}
