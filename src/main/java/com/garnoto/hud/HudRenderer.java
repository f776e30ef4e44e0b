/*
 * Builds a fixed set of four HUD modules from the three trackers and draws them every frame in
 * list order. The same list serves lookups by id and by mouse position. The mouse lookup relies on
 * the visible flags and bounds left by the last render, so results track the most recent frame
 * that was drawn.
 */
package com.garnoto.hud;

import com.garnoto.GarnoTo;
import com.garnoto.config.ModConfig;
import com.garnoto.hud.modules.HitByHud;
import com.garnoto.hud.modules.LastHitHud;
import com.garnoto.hud.modules.OpponentTrackerHud;
import com.garnoto.hud.modules.TargetDistanceHud;
import com.garnoto.tracker.HitTracker;
import com.garnoto.tracker.OpponentTracker;
import com.garnoto.tracker.TargetTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class HudRenderer {
    private final ModConfig config;
    /**
     * This list is unmodifiable once built. Its order sets both the drawing order and which module
     * getModuleAt returns when boxes overlap.
     */
    private final List<HudModule> modules;

    private final TargetDistanceHud targetDistanceHud;
    private final LastHitHud lastHitHud;
    private final HitByHud hitByHud;
    private final OpponentTrackerHud opponentTrackerHud;

    public HudRenderer(ModConfig config, TargetTracker targetTracker, HitTracker hitTracker, OpponentTracker opponentTracker) {
        this.config = config;

        this.targetDistanceHud = new TargetDistanceHud(config, targetTracker);
        this.lastHitHud = new LastHitHud(config, hitTracker);
        this.hitByHud = new HitByHud(config, hitTracker);
        this.opponentTrackerHud = new OpponentTrackerHud(config, opponentTracker);

        List<HudModule> moduleList = new ArrayList<>();
        moduleList.add(targetDistanceHud);
        moduleList.add(lastHitHud);
        moduleList.add(hitByHud);
        moduleList.add(opponentTrackerHud);

        this.modules = Collections.unmodifiableList(moduleList);
    }

    /**
     * Returns before touching any module when there is no client or no field_1724, when
     * field_1690.field_1842 is set, or when field_1755 is non-null. Frames skipped this way leave
     * every module's visible flag and bounds as they were.
     */
    public void render(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        if (client == null || client.field_1724 == null) return;
        if (client.field_1690.field_1842) return;

        if (client.field_1755 != null) {
            return;
        }

        for (HudModule module : modules) {
            // Each module gets its own try, so an exception in one is logged with its id and the
            // modules after it still draw.
            try {
                module.render(drawContext, tickCounter);
            } catch (Exception e) {
                GarnoTo.LOGGER.error("Error rendering HUD module: {}", module.getModuleId(), e);
            }
        }
    }

    public List<HudModule> getModules() {
        return modules;
    }

    public TargetDistanceHud getTargetDistanceHud() {
        return targetDistanceHud;
    }

    public LastHitHud getLastHitHud() {
        return lastHitHud;
    }

    public HitByHud getHitByHud() {
        return hitByHud;
    }

    public OpponentTrackerHud getOpponentTrackerHud() {
        return opponentTrackerHud;
    }

    /**
     * Performs a linear search on exact ids such as "hit_by" and returns null when none match.
     */
    public HudModule getModuleById(String id) {
        for (HudModule module : modules) {
            if (module.getModuleId().equals(id)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Returns the first visible module whose last drawn box contains the point, or null. Hidden
     * modules are passed over even if their old bounds would match.
     */
    public HudModule getModuleAt(double mouseX, double mouseY) {
        for (HudModule module : modules) {
            if (module.isVisible() && module.isMouseOver(mouseX, mouseY)) {
                return module;
            }
        }
        return null;
    }
}
