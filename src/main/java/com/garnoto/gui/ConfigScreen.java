/*
 * Presents a tabbed settings screen that edits the shared ModConfig object in place. Toggle and
 * cycle buttons relabel themselves on each click, and text fields write back through a callback.
 * Values are saved through ConfigManager.save from Done or before opening the HUD editor, and
 * Cancel reloads them. First initialization, tab switches and resets all run rebuildWidgets, which
 * discards every widget, adds the tab row, lets the current tab's builder append rows, and then
 * lays them out at a 25-pixel pitch shifted by scrollOffset. Text-field labels are ConfigEntry
 * records that move with the rows and are painted by the render override.
 */
package com.garnoto.gui;

import com.garnoto.GarnoTo;
import com.garnoto.config.ConfigManager;
import com.garnoto.config.ModConfig;
import com.garnoto.config.modules.HitByConfig;
import com.garnoto.config.modules.LastHitConfig;
import com.garnoto.config.modules.OpponentTrackerConfig;
import com.garnoto.config.modules.SharedAppearanceConfig;
import com.garnoto.config.modules.TargetDistanceConfig;
import com.garnoto.util.AnchorPoint;
import com.garnoto.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Scrollable configuration GUI screen with tabbed interface.
 * Provides all settings for global options and each HUD module.
 */
public class ConfigScreen extends class_437 {

    /**
     * Passed to field_22787.method_1507 by the method_25419 override, which both the Done and
     * Cancel buttons call as their last step.
     */
    private final class_437 parent;
    /**
     * Fetched from the GarnoTo singleton in the constructor; its save is called from Done and
     * before opening the HUD editor, and its load is called from Cancel.
     */
    private final ConfigManager configManager;
    /**
     * Taken once from configManager.getConfig(). Each tab builder captures sub-objects of this
     * instance in its button lambdas and assigns their fields directly, so an edit lands in this
     * object on the click itself rather than being staged until Done.
     */
    private final ModConfig config;

    // Tab state
    private int currentTab = TAB_GENERAL;

    // Scroll state
    private int scrollOffset = 0;
    /**
     * Largest allowed scrollOffset in pixels, recomputed by calculateMaxScroll on every rebuild;
     * zero means all rows fit, and renderScrollbar then draws nothing.
     */
    private int maxScroll = 0;

    // Widgets tracked per-tab
    private final List<ConfigEntry> entries = new ArrayList<>();
    /**
     * Row widgets in build order. A widget's position in this list is its row number, so its y is
     * CONTENT_START_Y + index * ENTRY_HEIGHT - scrollOffset. Tab buttons and Done/Cancel are
     * registered without being added here, so they never move when scrolling.
     */
    private final List<class_339> scrollableWidgets = new ArrayList<>();

    // Track text fields for updating
    private final List<class_342> textFields = new ArrayList<>();

    // Layout
    private static final int TAB_BAR_Y = 25;
    /**
     * Tab buttons span y 25 to 45, and the active-tab marker is drawn at 46 to 48, which is why
     * rows start lower at CONTENT_START_Y = 55.
     */
    private static final int TAB_BAR_HEIGHT = 20;
    private static final int CONTENT_START_Y = 55;
    /**
     * The scrollable band ends at field_22790 - 40, above the Done and Cancel buttons, which are
     * placed at field_22790 - 30 with height 20.
     */
    private static final int BOTTOM_BAR_HEIGHT = 40;
    /**
     * Row pitch. Every row widget is built 20 tall, so adjacent rows are separated by 5 pixels.
     */
    private static final int ENTRY_HEIGHT = 25;
    /**
     * rebuildWidgets subtracts this plus a 4-pixel margin from the row width, so rows end before
     * the scrollbar column drawn at field_22789 - 10.
     */
    private static final int SCROLLBAR_WIDTH = 6;

    // Tab indices
    private static final int TAB_GENERAL = 0;
    /**
     * Each constant equals the position of its name in TAB_NAMES. The tab button at array index i
     * stores i into currentTab, and the switch in rebuildWidgets dispatches on these values.
     */
    private static final int TAB_TARGET = 1;
    private static final int TAB_LAST_HIT = 2;
    private static final int TAB_HIT_BY = 3;
    private static final int TAB_OPPONENT = 4;
    private static final int TAB_APPEARANCE = 5;

    /**
     * The order fixes both the left-to-right button order and the index each button selects. A new
     * name needs a matching constant and switch case, otherwise its button selects a tab for which
     * no rows are built.
     */
    private static final String[] TAB_NAMES = {
            "General", "Target Distance", "Last Hit",
            "Hit By", "Opponent Tracker", "Appearance"
    };

    /**
     * Binds the screen to the config object current at construction; later rebuilds reuse this
     * reference rather than fetching it again.
     */
    protected ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Combat Distance HUD Settings"));
        this.parent = parent;
        this.configManager = GarnoTo.getInstance().getConfigManager();
        this.config = configManager.getConfig();
    }

    /**
     * Static factory for callers that need a class_437 and cannot reach the protected constructor.
     */
    public static class_437 create(class_437 parent) {
        return new ConfigScreen(parent);
    }

    /**
     * Calls rebuildWidgets after the superclass step, so each call rebuilds all rows from current
     * config values while keeping currentTab and, after clamping, scrollOffset.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildWidgets();
    }

    /**
     * The order matters. method_37067 and the three list clears run first so no stale widget or
     * label survives. The tab row is added next, then the current tab's rows. calculateMaxScroll
     * has to run before updateWidgetPositions, because positions use the clamped offset.
     */
    private void rebuildWidgets() {
        method_37067();
        entries.clear();
        scrollableWidgets.clear();
        textFields.clear();

        // Tab buttons
        int tabWidth = (field_22789 - 20) / TAB_NAMES.length;
        // With field_22789 = 320, tabWidth is (320 - 20) / 6 = 50, so button i starts at 10 + 50i
        // and is 48 wide, leaving 2-pixel gaps. Integer division can leave a few pixels unused at
        // the right.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int tabIndex = i;
            int tabX = 10 + i * tabWidth;
            method_37063(class_4185.method_46430(
                    class_2561.method_43470(TAB_NAMES[i]),
                    button -> {
                        // Clicking any tab, including the one already selected, returns the scroll
                        // to the top and rebuilds every row from the config object.
                        currentTab = tabIndex;
                        scrollOffset = 0;
                        rebuildWidgets();
                    })
                    .method_46434(tabX, TAB_BAR_Y, tabWidth - 2, TAB_BAR_HEIGHT)
                    .method_46431());
        }

        // Content area
        int contentX = 20;
        // With field_22789 = 320, rows are 320 - 40 - 6 - 4 = 270 wide starting at x 20, so they
        // end at 290, ten pixels before the scrollbar column at 310.
        int entryWidth = field_22789 - 40 - SCROLLBAR_WIDTH - 4;

        // currentTab is only assigned indices taken from the TAB_NAMES loop, starting at
        // TAB_GENERAL, so exactly one case runs.
        switch (currentTab) {
            case TAB_GENERAL:
                buildGeneralTab(contentX, entryWidth);
                break;
            case TAB_TARGET:
                buildTargetTab(contentX, entryWidth);
                break;
            case TAB_LAST_HIT:
                buildLastHitTab(contentX, entryWidth);
                break;
            case TAB_HIT_BY:
                buildHitByTab(contentX, entryWidth);
                break;
            case TAB_OPPONENT:
                buildOpponentTab(contentX, entryWidth);
                break;
            case TAB_APPEARANCE:
                buildAppearanceTab(contentX, entryWidth);
                break;
        }

        // Calculate max scroll
        calculateMaxScroll();
        updateWidgetPositions();

        // Bottom buttons (fixed at bottom)
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"), button -> {
                    // Unfocus any text fields before saving
                    for (class_342 tf : textFields) {
                        tf.method_25365(false);
                    }
                    // The save runs after the loop and before method_25419 hands the screen over
                    // via field_22787.method_1507(parent).
                    configManager.save();
                    method_25419();
                })
                .method_46434(field_22789 / 2 - 100, field_22790 - 30, 95, 20).method_46431());

        // Done spans field_22789 / 2 - 100 to -5 and Cancel spans +5 to +100, so the pair is
        // centered with a 10-pixel gap.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Cancel"), button -> {
                    // Read the saved settings back, dropping the changes made here
                    configManager.load();
                    method_25419();
                })
                .method_46434(field_22789 / 2 + 5, field_22790 - 30, 95, 20).method_46431());
    }

    /**
     * Every row counts 25 pixels. With 10 rows the content is 250; with field_22790 = 240 the band
     * is 240 - 55 - 40 = 145, so maxScroll is 105. The two clamps then pull an offset kept across
     * a reset or re-init into 0 to 105; for example, 200 becomes 105.
     */
    private void calculateMaxScroll() {
        int totalContentHeight = scrollableWidgets.size() * ENTRY_HEIGHT;
        int visibleHeight = field_22790 - CONTENT_START_Y - BOTTOM_BAR_HEIGHT;
        maxScroll = Math.max(0, totalContentHeight - visibleHeight);
        // The upper clamp runs first, so when maxScroll is 0 both steps leave the offset at 0.
        scrollOffset = Math.min(scrollOffset, maxScroll);
        scrollOffset = Math.max(0, scrollOffset);
    }

    /**
     * Recomputes each row's y from its list index and the current offset rather than shifting by a
     * delta. It can therefore run after any offset change without drift.
     */
    private void updateWidgetPositions() {
        for (int i = 0; i < scrollableWidgets.size(); i++) {
            class_339 widget = scrollableWidgets.get(i);
            int targetY = CONTENT_START_Y + i * ENTRY_HEIGHT - scrollOffset;
            widget.method_46419(targetY);
            // Hide widgets outside visible area
            int visibleTop = CONTENT_START_Y;
            int visibleBottom = field_22790 - BOTTOM_BAR_HEIGHT;
            // targetY + method_25364() must pass visibleTop and targetY must lie above
            // visibleBottom, so a row only partly inside the band still has field_22764 set true.
            // At offset 10 the first row sits at 45, and 45 + 20 exceeds 55.
            widget.field_22764 = (targetY + widget.method_25364() > visibleTop) && (targetY < visibleBottom);
        }
        for (int i = 0; i < entries.size(); i++) {
            ConfigEntry entry = entries.get(i);
            // entry.index is the row of the text field the label belongs to, so the label and its
            // field move by the same amount.
            entry.currentY = CONTENT_START_Y + entry.index * ENTRY_HEIGHT - scrollOffset;
        }
    }

    /**
     * Every row must be added through here. Appending gives it a row index, and method_37063
     * registers it with the screen. Builders pass y 0, which updateWidgetPositions overwrites.
     */
    private void addScrollableWidget(class_339 widget) {
        scrollableWidgets.add(widget);
        method_37063(widget);
    }

    // === General Tab ===

    private void buildGeneralTab(int x, int w) {
        // Each toggle flips the boolean in config and rewrites the button's own label with the
        // same expression used at build time, so the shown state follows the stored value.
        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Mod Enabled: " + (config.modEnabled ? "§aON" : "§cOFF")),
                button -> {
                    config.modEnabled = !config.modEnabled;
                    button.method_25355(class_2561.method_43470("Mod Enabled: " + (config.modEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        // Resetting mutates the config and then rebuilds, because existing buttons hold labels
        // computed from the old values. currentTab is kept, and calculateMaxScroll reclamps the
        // kept offset.
        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("§cReset All Settings"),
                button -> {
                    config.resetAll();
                    rebuildWidgets();
                })
                .method_46434(x, 0, w, 20).method_46431());

        // Same mutate-then-rebuild pattern as the full reset, limited to resetPositions.
        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Reset Positions"),
                button -> {
                    config.resetPositions();
                    rebuildWidgets();
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Open HUD Editor"),
                button -> {
                    // The save happens even when field_22787 is null and no screen change follows.
                    // This screen is passed to HudEditorScreen as its parent.
                    configManager.save();
                    if (field_22787 != null) {
                        field_22787.method_1507(new HudEditorScreen(this));
                    }
                })
                .method_46434(x, 0, w, 20).method_46431());
    }

    // === Target Distance Tab ===

    private void buildTargetTab(int x, int w) {
        // cfg refers to config.targetDistance itself, and every lambda below captures it, so
        // clicks assign that object's fields directly.
        TargetDistanceConfig cfg = config.targetDistance;

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.enabled = !cfg.enabled;
                    button.method_25355(class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Text Format:", cfg.textFormat,
                value -> cfg.textFormat = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces),
                button -> {
                    // Cycles 0, 1, 2, 3 and wraps: from 3, (3 + 1) % 4 gives 0. A loaded 7 also
                    // goes to 0 on the first click.
                    cfg.decimalPlaces = (cfg.decimalPlaces + 1) % 4;
                    button.method_25355(class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Unit Label:", cfg.unitLabel,
                value -> cfg.unitLabel = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")),
                button -> {
                    cfg.textShadow = !cfg.textShadow;
                    button.method_25355(class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.backgroundEnabled = !cfg.backgroundEnabled;
                    button.method_25355(class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.outlineEnabled = !cfg.outlineEnabled;
                    button.method_25355(class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Anchor: " + AnchorPoint.fromString(cfg.anchor).getDisplayName()),
                button -> {
                    // The stored string is parsed on each click, the next constant is chosen by
                    // ordinal with the last wrapping to the first, and the result is stored via
                    // name() so fromString can read it again.
                    AnchorPoint current = AnchorPoint.fromString(cfg.anchor);
                    AnchorPoint[] anchors = AnchorPoint.values();
                    int nextIdx = (current.ordinal() + 1) % anchors.length;
                    cfg.anchor = anchors[nextIdx].name();
                    button.method_25355(class_2561.method_43470("Anchor: " + anchors[nextIdx].getDisplayName()));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"),
                button -> {
                    // Steps by 0.5 up to 5.0. The next step gives 5.5, which wraps to 0.5. A
                    // loaded 1.2 climbs 1.7, 2.2 and so on to 4.7, then 5.2 wraps to 0.5.
                    cfg.scale += 0.5f;
                    if (cfg.scale > 5.0f) cfg.scale = 0.5f;
                    button.method_25355(class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        // Each color row keeps its own shown-color state, so cycling the text color does not
        // affect the background row.
        addColorEntry(x, w, "Text Color", cfg.textColor,
                color -> cfg.textColor = color);
        addColorEntry(x, w, "BG Color", cfg.backgroundColor,
                color -> cfg.backgroundColor = color);
    }

    // === Last Hit Tab ===

    private void buildLastHitTab(int x, int w) {
        // Same rows as the target tab, plus a display-duration row and without a background color
        // row; the builders share no code, so a change to one kind of row has to be made in each.
        LastHitConfig cfg = config.lastHit;

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.enabled = !cfg.enabled;
                    button.method_25355(class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Text Format:", cfg.textFormat,
                value -> cfg.textFormat = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces),
                button -> {
                    // Same 0-to-3 cycle as the target tab, written to config.lastHit.
                    cfg.decimalPlaces = (cfg.decimalPlaces + 1) % 4;
                    button.method_25355(class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Unit Label:", cfg.unitLabel,
                value -> cfg.unitLabel = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Display Duration: " + cfg.displayDurationTicks + " ticks"),
                button -> {
                    // Steps by 20 ticks. 400 + 20 = 420 exceeds 400 and wraps to 20, so multiples
                    // of 20 cycle 20 through 400.
                    cfg.displayDurationTicks += 20;
                    if (cfg.displayDurationTicks > 400) cfg.displayDurationTicks = 20;
                    button.method_25355(class_2561.method_43470("Display Duration: " + cfg.displayDurationTicks + " ticks"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")),
                button -> {
                    cfg.textShadow = !cfg.textShadow;
                    button.method_25355(class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.backgroundEnabled = !cfg.backgroundEnabled;
                    button.method_25355(class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.outlineEnabled = !cfg.outlineEnabled;
                    button.method_25355(class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Anchor: " + AnchorPoint.fromString(cfg.anchor).getDisplayName()),
                button -> {
                    AnchorPoint current = AnchorPoint.fromString(cfg.anchor);
                    AnchorPoint[] anchors = AnchorPoint.values();
                    // Wraps from the last anchor constant back to the first.
                    int nextIdx = (current.ordinal() + 1) % anchors.length;
                    cfg.anchor = anchors[nextIdx].name();
                    button.method_25355(class_2561.method_43470("Anchor: " + anchors[nextIdx].getDisplayName()));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"),
                button -> {
                    cfg.scale += 0.5f;
                    if (cfg.scale > 5.0f) cfg.scale = 0.5f;
                    button.method_25355(class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addColorEntry(x, w, "Text Color", cfg.textColor,
                color -> cfg.textColor = color);
    }

    // === Hit By Tab ===

    private void buildHitByTab(int x, int w) {
        // Same rows as the Last Hit tab, bound to config.hitBy.
        HitByConfig cfg = config.hitBy;

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.enabled = !cfg.enabled;
                    button.method_25355(class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Text Format:", cfg.textFormat,
                value -> cfg.textFormat = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces),
                button -> {
                    cfg.decimalPlaces = (cfg.decimalPlaces + 1) % 4;
                    button.method_25355(class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Unit Label:", cfg.unitLabel,
                value -> cfg.unitLabel = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Display Duration: " + cfg.displayDurationTicks + " ticks"),
                button -> {
                    // Same 20-to-400 cycle as the Last Hit duration, applied to the hit-by value.
                    cfg.displayDurationTicks += 20;
                    if (cfg.displayDurationTicks > 400) cfg.displayDurationTicks = 20;
                    button.method_25355(class_2561.method_43470("Display Duration: " + cfg.displayDurationTicks + " ticks"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")),
                button -> {
                    cfg.textShadow = !cfg.textShadow;
                    button.method_25355(class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.backgroundEnabled = !cfg.backgroundEnabled;
                    button.method_25355(class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.outlineEnabled = !cfg.outlineEnabled;
                    button.method_25355(class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Anchor: " + AnchorPoint.fromString(cfg.anchor).getDisplayName()),
                button -> {
                    AnchorPoint current = AnchorPoint.fromString(cfg.anchor);
                    AnchorPoint[] anchors = AnchorPoint.values();
                    int nextIdx = (current.ordinal() + 1) % anchors.length;
                    cfg.anchor = anchors[nextIdx].name();
                    button.method_25355(class_2561.method_43470("Anchor: " + anchors[nextIdx].getDisplayName()));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"),
                button -> {
                    cfg.scale += 0.5f;
                    // Same 0.5-to-5.0 cycle as the other scale rows.
                    if (cfg.scale > 5.0f) cfg.scale = 0.5f;
                    button.method_25355(class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addColorEntry(x, w, "Text Color", cfg.textColor,
                color -> cfg.textColor = color);
    }

    // === Opponent Tab ===

    private void buildOpponentTab(int x, int w) {
        // Like the Last Hit tab, but with a timeout row in place of the display duration, bound to
        // config.opponentTracker.
        OpponentTrackerConfig cfg = config.opponentTracker;

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.enabled = !cfg.enabled;
                    button.method_25355(class_2561.method_43470("Enabled: " + (cfg.enabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Text Format:", cfg.textFormat,
                value -> cfg.textFormat = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces),
                button -> {
                    cfg.decimalPlaces = (cfg.decimalPlaces + 1) % 4;
                    button.method_25355(class_2561.method_43470("Decimal Places: " + cfg.decimalPlaces));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Unit Label:", cfg.unitLabel,
                value -> cfg.unitLabel = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Timeout: " + cfg.timeoutTicks + " ticks"),
                button -> {
                    // Steps by 40 ticks. 600 + 40 = 640 wraps to 40, so multiples of 40 cycle 40
                    // through 600. A loaded 100 goes 140, 180 up to 580, then 620 wraps to 40.
                    cfg.timeoutTicks += 40;
                    if (cfg.timeoutTicks > 600) cfg.timeoutTicks = 40;
                    button.method_25355(class_2561.method_43470("Timeout: " + cfg.timeoutTicks + " ticks"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")),
                button -> {
                    cfg.textShadow = !cfg.textShadow;
                    button.method_25355(class_2561.method_43470("Text Shadow: " + (cfg.textShadow ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.backgroundEnabled = !cfg.backgroundEnabled;
                    button.method_25355(class_2561.method_43470("Background: " + (cfg.backgroundEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.outlineEnabled = !cfg.outlineEnabled;
                    button.method_25355(class_2561.method_43470("Outline: " + (cfg.outlineEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Anchor: " + AnchorPoint.fromString(cfg.anchor).getDisplayName()),
                button -> {
                    AnchorPoint current = AnchorPoint.fromString(cfg.anchor);
                    AnchorPoint[] anchors = AnchorPoint.values();
                    int nextIdx = (current.ordinal() + 1) % anchors.length;
                    cfg.anchor = anchors[nextIdx].name();
                    button.method_25355(class_2561.method_43470("Anchor: " + anchors[nextIdx].getDisplayName()));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"),
                button -> {
                    cfg.scale += 0.5f;
                    if (cfg.scale > 5.0f) cfg.scale = 0.5f;
                    button.method_25355(class_2561.method_43470("Scale: " + String.format("%.1f", cfg.scale) + "x"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addColorEntry(x, w, "Text Color", cfg.textColor,
                color -> cfg.textColor = color);
    }

    // === Appearance Tab ===

    private void buildAppearanceTab(int x, int w) {
        // Edits config.sharedAppearance: global counterparts of the per-module rows, plus padding,
        // line height and two global colors.
        SharedAppearanceConfig cfg = config.sharedAppearance;

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Use Global Settings: " + (cfg.useGlobalSettings ? "§aON" : "§cOFF")),
                button -> {
                    cfg.useGlobalSettings = !cfg.useGlobalSettings;
                    button.method_25355(class_2561.method_43470("Use Global Settings: " + (cfg.useGlobalSettings ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Global Text Shadow: " + (cfg.globalTextShadow ? "§aON" : "§cOFF")),
                button -> {
                    cfg.globalTextShadow = !cfg.globalTextShadow;
                    button.method_25355(class_2561.method_43470("Global Text Shadow: " + (cfg.globalTextShadow ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Global Background: " + (cfg.globalBackgroundEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.globalBackgroundEnabled = !cfg.globalBackgroundEnabled;
                    button.method_25355(class_2561.method_43470("Global Background: " + (cfg.globalBackgroundEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Global Outline: " + (cfg.globalOutlineEnabled ? "§aON" : "§cOFF")),
                button -> {
                    cfg.globalOutlineEnabled = !cfg.globalOutlineEnabled;
                    button.method_25355(class_2561.method_43470("Global Outline: " + (cfg.globalOutlineEnabled ? "§aON" : "§cOFF")));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Global Scale: " + String.format("%.1f", cfg.globalScale) + "x"),
                button -> {
                    cfg.globalScale += 0.5f;
                    // Same 0.5-to-5.0 wrap as the per-module scale rows.
                    if (cfg.globalScale > 5.0f) cfg.globalScale = 0.5f;
                    button.method_25355(class_2561.method_43470("Global Scale: " + String.format("%.1f", cfg.globalScale) + "x"));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Global Decimal Places: " + cfg.globalDecimalPlaces),
                button -> {
                    cfg.globalDecimalPlaces = (cfg.globalDecimalPlaces + 1) % 4;
                    button.method_25355(class_2561.method_43470("Global Decimal Places: " + cfg.globalDecimalPlaces));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addTextFieldEntry(x, w, "Global Unit Label:", cfg.globalUnitLabel,
                value -> cfg.globalUnitLabel = value);

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Global Padding: " + cfg.globalPadding),
                button -> {
                    // Cycles 0 through 10; from 10, (10 + 1) % 11 gives 0.
                    cfg.globalPadding = (cfg.globalPadding + 1) % 11;
                    button.method_25355(class_2561.method_43470("Global Padding: " + cfg.globalPadding));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470("Global Line Height: " + cfg.globalLineHeight),
                button -> {
                    // Counts up by one to 20, then 21 wraps to 8. A loaded value below 8 climbs
                    // one per click until it passes 20.
                    cfg.globalLineHeight++;
                    if (cfg.globalLineHeight > 20) cfg.globalLineHeight = 8;
                    button.method_25355(class_2561.method_43470("Global Line Height: " + cfg.globalLineHeight));
                })
                .method_46434(x, 0, w, 20).method_46431());

        addColorEntry(x, w, "Global Text Color", cfg.globalTextColor,
                color -> cfg.globalTextColor = color);
        addColorEntry(x, w, "Global BG Color", cfg.globalBackgroundColor,
                color -> cfg.globalBackgroundColor = color);
    }

    // === Helpers ===

    private void addTextFieldEntry(int x, int w, String label, String initialValue,
                                   Consumer<String> onChanged) {
        // The field starts the label's width plus 5 pixels right of x and takes the rest of the
        // row. For a 60-pixel label it sits at x + 65 with width w - 65, leaving room for the
        // label that render draws at x.
        int labelWidth = field_22793.method_1727(label) + 5;
        class_342 textField = new class_342(field_22793, x + labelWidth, 0,
                w - labelWidth, 20, class_2561.method_43470(label));
        // A null value is shown as an empty string.
        textField.method_1852(initialValue != null ? initialValue : "");
        textField.method_1880(256);
        // The consumer handed to method_1863 is the only link from this field back to the config
        // object; Done does not read the field's text.
        textField.method_1863(onChanged);
        addScrollableWidget(textField);
        textFields.add(textField);

        // Add label for this entry
        entries.add(new ConfigEntry(label, x, scrollableWidgets.size() - 1));
    }

    /**
     * Builds one button whose clicks step through eight fixed presets and pass each chosen color
     * to onChanged.
     */
    private void addColorEntry(int x, int w, String label, int currentColor,
                               IntConsumer onChanged) {
        // Holds the color shown on the button so repeated clicks keep cycling
        int[] shownColor = {currentColor};
        // The array lets the lambda update a captured local. It starts at currentColor, so later
        // clicks compare against what this button last set, not against the config field.
        addScrollableWidget(class_4185.method_46430(
                class_2561.method_43470(label + ": " + ColorUtil.toHex(currentColor)),
                button -> {
                    // Cycle through preset colors
                    int[] presets = {
                            0xFFFFFFFF, 0xFFFF5555, 0xFF55FF55, 0xFFFFFF55,
                            0xFFFFAA00, 0xFF5555FF, 0xFFAAAAAA, 0xFF555555
                    };
                    // If the shown color matches no preset, currentIndex stays -1 and (-1 + 1) % 8
                    // selects preset 0. From the last preset, (7 + 1) % 8 also wraps to 0.
                    int currentIndex = -1;
                    for (int i = 0; i < presets.length; i++) {
                        if (presets[i] == shownColor[0]) {
                            currentIndex = i;
                            break;
                        }
                    }
                    int nextIndex = (currentIndex + 1) % presets.length;
                    int newColor = presets[nextIndex];
                    shownColor[0] = newColor;
                    // The config is written before the label is updated, and both use newColor.
                    onChanged.accept(newColor);
                    button.method_25355(class_2561.method_43470(label + ": " + ColorUtil.toHex(newColor)));
                })
                .method_46434(x, 0, w, 20).method_46431());
    }

    /**
     * All overlays below are drawn after the superclass call.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw content area borders (top and bottom dividers of scrollable area)
        int visibleTop = CONTENT_START_Y;
        int visibleBottom = field_22790 - BOTTOM_BAR_HEIGHT;
        // Each divider is one pixel tall, at rows visibleBottom and visibleTop - 1, just outside
        // the band that updateWidgetPositions uses for visibility.
        context.method_25294(0, visibleBottom, this.field_22789, visibleBottom + 1, 0xFF555555);
        context.method_25294(0, visibleTop - 1, this.field_22789, visibleTop, 0xFF555555);

        // Draw title
        context.method_27534(field_22793, field_22785, field_22789 / 2, 8, 0xFFFFFFFF);

        // Draw tab indicators
        int tabWidth = (field_22789 - 20) / TAB_NAMES.length;
        // Uses the same tabWidth formula and x offset as the tab buttons, so the marker lines up
        // under the selected button at its width of tabWidth - 2.
        int tabIndicatorX = 10 + currentTab * tabWidth;
        int tabIndicatorW = tabWidth - 2;
        // The marker spans y 46 to 48, just below the 25-to-45 tab row.
        context.method_25294(tabIndicatorX, TAB_BAR_Y + TAB_BAR_HEIGHT + 1, tabIndicatorX + tabIndicatorW,
                TAB_BAR_Y + TAB_BAR_HEIGHT + 3, 0xFF55FF55);

        // Draw labels for scrollable entries
        for (ConfigEntry entry : entries) {
            // Stricter than the widget test: a label is drawn only when the span from currentY
            // down by field_2000 lies wholly inside the band. A label can therefore disappear
            // while its partly visible text field is still shown.
            if (entry.currentY >= visibleTop && entry.currentY + field_22793.field_2000 <= visibleBottom) {
                context.method_25303(field_22793, entry.label,
                        entry.x, entry.currentY + 6, 0xFFAAAAAA);
            }
        }

        // Draw scrollbar
        renderScrollbar(context);
    }

    private void renderScrollbar(class_332 context) {
        // Skips drawing when everything fits. This also keeps handleY from dividing by a zero
        // maxScroll.
        if (maxScroll <= 0) return;

        int visibleTop = CONTENT_START_Y;
        int visibleBottom = field_22790 - BOTTOM_BAR_HEIGHT;
        int visibleHeight = visibleBottom - visibleTop;
        int totalContentHeight = scrollableWidgets.size() * ENTRY_HEIGHT;
        int scrollbarX = field_22789 - SCROLLBAR_WIDTH - 4;

        // Draw scrollbar track
        context.method_25294(scrollbarX, visibleTop,
                scrollbarX + SCROLLBAR_WIDTH, visibleTop + visibleHeight,
                0x80000000);

        // Draw scrollbar handle
        int handleHeight = Math.max(20, (int) ((float) visibleHeight / totalContentHeight * visibleHeight));
        // With a 145-pixel band and 250 pixels of content, the handle is (145 / 250) * 145 = 84
        // tall, with a minimum of 20. handleY runs from 55 at offset 0 to 55 + 61 = 116 at offset
        // 105, where the handle's bottom meets the band bottom at 200.
        int handleY = visibleTop + (int) ((float) scrollOffset / maxScroll * (visibleHeight - handleHeight));
        context.method_25294(scrollbarX, handleY,
                scrollbarX + SCROLLBAR_WIDTH, handleY + handleHeight,
                0xFFAAAAAA);
        // A second rectangle inset by one pixel on each side is drawn over the handle.
        context.method_25294(scrollbarX + 1, handleY + 1,
                scrollbarX + SCROLLBAR_WIDTH - 1, handleY + handleHeight - 1,
                0xFFCCCCCC);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY,
                                double horizontalAmount, double verticalAmount) {
        // Check if mouse is within scrollable area
        int visibleTop = CONTENT_START_Y;
        int visibleBottom = field_22790 - BOTTOM_BAR_HEIGHT;

        // Only wheel input with the pointer inside the band, edges included, scrolls; anything
        // else goes to the superclass.
        if (mouseY >= visibleTop && mouseY <= visibleBottom) {
            int scrollSpeed = 15;
            // Each unit of verticalAmount moves 15 pixels, with positive amounts moving toward the
            // top: 1.0 at offset 30 gives 15. The int cast truncates, so amounts under about 0.07
            // move nothing.
            scrollOffset -= (int) (verticalAmount * scrollSpeed);
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
            // Rows are repositioned in place; no rebuild is needed, since only y and visibility
            // change.
            updateWidgetPositions();
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * This override itself neither saves nor reloads. The Done and Cancel buttons do that before
     * calling it.
     */
    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Represents a config entry with its label and current Y position (adjusted for scroll).
     */
    private static class ConfigEntry {
        /**
         * Drawn by render at x and currentY + 6.
         */
        final String label;
        final int x;
        /**
         * Row index of the matching text field in scrollableWidgets, fixed at creation; currentY
         * is derived from it.
         */
        final int index;
        /**
         * Starts at 0 and is set by updateWidgetPositions, which rebuildWidgets runs right after
         * the tab's rows are built.
         */
        int currentY;

        ConfigEntry(String label, int x, int index) {
            this.label = label;
            this.x = x;
            this.index = index;
            this.currentY = 0;
        }
    }
}
