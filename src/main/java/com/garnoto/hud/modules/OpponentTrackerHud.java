package com.garnoto.hud.modules;

import com.garnoto.config.ModConfig;
import com.garnoto.config.modules.OpponentTrackerConfig;
import com.garnoto.hud.HudModule;
import com.garnoto.tracker.OpponentTracker;
import com.garnoto.util.TextFormatter;

/**
 * Shows the distance and name of the opponent held by OpponentTracker for as long as the tracker
 * reports one. There is no display timeout, unlike the hit modules. The text is built by
 * TextFormatter from the opponentTracker format string, the tracker's distance and name, and the
 * chosen decimal places and unit label. Each appearance getter reads sharedAppearance when
 * useGlobalSettings is true and the opponentTracker section otherwise. Enabled, position, anchor
 * and format always come from opponentTracker.
 */
public class OpponentTrackerHud extends HudModule {
    private final OpponentTracker opponentTracker;

    public OpponentTrackerHud(ModConfig config, OpponentTracker opponentTracker) {
        // "opponent_tracker" is the id used by HudRenderer.getModuleById and in render error logs.
        super("opponent_tracker", "Opponent Tracker", config);
        this.opponentTracker = opponentTracker;
    }

    @Override
    public boolean isEnabled() {
        return config.opponentTracker.enabled;
    }

    /**
     * Visibility depends only on the tracker having an opponent. No tick count is checked, so the
     * box stays up for as long as that holds.
     */
    @Override
    public boolean shouldRender() {
        return opponentTracker.hasOpponent();
    }

    /**
     * Distance and name are read fresh on each frame's call, so the text moves with the tracker's
     * current values.
     */
    @Override
    public String buildDisplayText() {
        OpponentTrackerConfig cfg = config.opponentTracker;
        double distance = opponentTracker.getOpponentDistance();
        String playerName = opponentTracker.getOpponentName();

        return TextFormatter.buildDistanceText(
            cfg.textFormat,
            distance,
            getDecimalPlaces(),
            getUnitLabel(),
            playerName
        );
    }

    /**
     * Decimal places and unit label use the same global-or-section rule as the appearance getters
     * below.
     */
    private int getDecimalPlaces() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalDecimalPlaces;
        }
        return config.opponentTracker.decimalPlaces;
    }

    private String getUnitLabel() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalUnitLabel;
        }
        return config.opponentTracker.unitLabel;
    }

    /**
     * Position and anchor ignore the global flag, so this box keeps its own location when
     * appearance is shared.
     */
    @Override
    public int getPosX() {
        return config.opponentTracker.posX;
    }

    @Override
    public int getPosY() {
        return config.opponentTracker.posY;
    }

    @Override
    public String getAnchorName() {
        return config.opponentTracker.anchor;
    }

    /**
     * Turning useGlobalSettings on or off switches every getter below together. Mixing global and
     * per-module values is not possible.
     */
    @Override
    public float getScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalScale;
        }
        return config.opponentTracker.scale;
    }

    @Override
    public int getTextColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextColor;
        }
        return config.opponentTracker.textColor;
    }

    /**
     * Background and outline colours only take effect when their matching enabled flags return
     * true in render.
     */
    @Override
    public int getBackgroundColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundColor;
        }
        return config.opponentTracker.backgroundColor;
    }

    @Override
    public int getShadowColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalShadowColor;
        }
        return config.opponentTracker.shadowColor;
    }

    @Override
    public int getOutlineColor() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineColor;
        }
        return config.opponentTracker.outlineColor;
    }

    @Override
    public boolean isTextShadowEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalTextShadow;
        }
        return config.opponentTracker.textShadow;
    }

    @Override
    public boolean isBackgroundEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalBackgroundEnabled;
        }
        return config.opponentTracker.backgroundEnabled;
    }

    @Override
    public boolean isOutlineEnabled() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOutlineEnabled;
        }
        return config.opponentTracker.outlineEnabled;
    }

    /**
     * Padding is added on both sides of the text. For example, padding 4 around text 40 wide makes
     * a box 48 wide before scaling.
     */
    @Override
    public int getPadding() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalPadding;
        }
        return config.opponentTracker.padding;
    }

    @Override
    public int getLineHeight() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalLineHeight;
        }
        return config.opponentTracker.lineHeight;
    }

    /**
     * Opacity is applied to each drawn colour by ColorUtil.applyOpacity inside render.
     */
    @Override
    public float getOpacity() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalOpacity;
        }
        return config.opponentTracker.opacity;
    }

    @Override
    public float getFontScale() {
        if (config.sharedAppearance.useGlobalSettings) {
            return config.sharedAppearance.globalFontScale;
        }
        return config.opponentTracker.fontScale;
    }
}
