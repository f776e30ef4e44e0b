/*
 * Client entry point that builds the config manager, the three trackers, the combat event handler
 * and the HUD renderer once at startup. It then wires them to the client tick, HUD render and
 * command registration events. The config is loaded before anything else because the opponent
 * tracker and the renderer are handed the ModConfig object when they are constructed. Tick updates
 * and HUD drawing both re-read modEnabled on every call, so flipping it takes effect on the next
 * tick or frame without registering anything again. The static instance lets command handlers
 * reach the shared managers through the getters.
 */
package com.garnoto;

import com.garnoto.command.CombatDistanceCommand;
import com.garnoto.config.ConfigManager;
import com.garnoto.event.CombatEventHandler;
import com.garnoto.hud.HudRenderer;
import com.garnoto.tracker.HitTracker;
import com.garnoto.tracker.OpponentTracker;
import com.garnoto.tracker.TargetTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Combat Distance HUD - A modular PvP HUD for Fabric
 * 
 * Features:
 * - Target Distance display
 * - Last Hit tracker showing your last attack
 * - Hit By tracker showing who hit you last
 * - Opponent Tracker
 * - Configuration screen and client commands
 * - Per-module styling and global presets
 */
@Environment(EnvType.CLIENT)
public class GarnoTo implements ClientModInitializer {
    public static final String MOD_ID = "garnoto";
    public static final String MOD_NAME = "Combat Distance HUD";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Null until onInitializeClient runs; getInstance callers such as the command handlers depend
     * on initialization having happened first.
     */
    private static GarnoTo instance;
    
    private ConfigManager configManager;
    private TargetTracker targetTracker;
    private HitTracker hitTracker;
    private OpponentTracker opponentTracker;
    private CombatEventHandler combatEventHandler;
    private HudRenderer hudRenderer;
    
    @Override
    public void onInitializeClient() {
        instance = this;
        
        LOGGER.info("Initializing {}", MOD_NAME);
        
        // Initialize configuration
        configManager = new ConfigManager();
        configManager.load();
        
        // Initialize trackers
        targetTracker = new TargetTracker();
        hitTracker = new HitTracker();
        // Needs the loaded config, so this must stay after configManager.load(); the same
        // ModConfig object is also passed to the renderer below.
        opponentTracker = new OpponentTracker(configManager.getConfig());
        
        // Initialize combat event handler
        combatEventHandler = new CombatEventHandler(hitTracker, opponentTracker);
        combatEventHandler.register();
        
        // Initialize renderer
        hudRenderer = new HudRenderer(configManager.getConfig(), targetTracker, hitTracker, opponentTracker);
        
        // Register client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The tracker tick calls below are reached only when both client.field_1724 and
            // client.field_1687 are non-null.
            if (client.field_1724 == null || client.field_1687 == null) {
                return;
            }
            
            // Check if mod is disabled
            if (!configManager.getConfig().modEnabled) {
                return;
            }
            
            // Update trackers
            targetTracker.tick(client);
            opponentTracker.tick(client);
        });
        
        // Register HUD render callback
        HudRenderCallback.EVENT.register((drawContext, renderTickCounter) -> {
            if (!configManager.getConfig().modEnabled) {
                return;
            }
            
            hudRenderer.render(drawContext, renderTickCounter);
        });
        
        // Register commands
        CombatDistanceCommand.register();
        
        LOGGER.info("{} initialized successfully", MOD_NAME);
    }
    
    /**
     * Returns null if called before the client initializer has run.
     */
    public static GarnoTo getInstance() {
        return instance;
    }
    
    public ConfigManager getConfigManager() {
        return configManager;
    }
    
    public TargetTracker getTargetTracker() {
        return targetTracker;
    }
    
    public HitTracker getHitTracker() {
        return hitTracker;
    }
    
    public OpponentTracker getOpponentTracker() {
        return opponentTracker;
    }
    
    public HudRenderer getHudRenderer() {
        return hudRenderer;
    }
}
