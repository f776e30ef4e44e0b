/*
 * Registers the client-side /combatdistance command tree. The bare command prints the config
 * version and the subcommand list, and the subcommands open the config screen, reset positions,
 * reload from disk, toggle the mod or restore every default. Handlers look up the ConfigManager
 * through GarnoTo.getInstance() when they execute, so they rely on the client initializer having
 * run, and the ones that change settings persist the result to the config file. Every handler
 * returns 1.
 */
package com.garnoto.command;

import com.garnoto.GarnoTo;
import com.garnoto.config.ConfigManager;
import com.garnoto.config.ModConfig;
import com.garnoto.gui.ConfigScreen;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Client-side command handler for Combat Distance HUD.
 * Provides /combatdistance command for configuration and management.
 */
public class CombatDistanceCommand {
    
    /**
     * Register all commands.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("combatdistance")
                .then(ClientCommandManager.literal("config")
                    .executes(context -> {
                        // Open config screen safely on client thread
                        class_310 client = class_310.method_1551();
                        // The screen is not opened directly in the handler but inside a runnable
                        // handed to method_63588; the runnable fetches the client again and passes
                        // its current field_1755 to ConfigScreen.create.
                        client.method_63588(() -> {
                            class_310 currentClient = class_310.method_1551();
                            currentClient.method_1507(ConfigScreen.create(currentClient.field_1755));
                        });
                        context.getSource().sendFeedback(class_2561.method_43470("§aOpening Combat Distance HUD config..."));
                        return 1;
                    }))
                .then(ClientCommandManager.literal("reset")
                    .executes(context -> {
                        // Only posX and posY of the four positioned modules change; anchors, scale
                        // and styling are kept, and the result is saved immediately.
                        GarnoTo.getInstance().getConfigManager().resetPositions();
                        context.getSource().sendFeedback(class_2561.method_43470("§aHUD positions reset to defaults."));
                        return 1;
                    }))
                .then(ClientCommandManager.literal("reload")
                    .executes(context -> {
                        // Re-reads the JSON file, so in-memory changes that were never saved are
                        // replaced by what is on disk; the success message is sent even when load
                        // fell back to defaults after an error.
                        GarnoTo.getInstance().getConfigManager().reload();
                        context.getSource().sendFeedback(class_2561.method_43470("§aConfig reloaded successfully."));
                        return 1;
                    }))
                .then(ClientCommandManager.literal("toggle")
                    .executes(context -> {
                        ConfigManager configManager = GarnoTo.getInstance().getConfigManager();
                        ModConfig config = configManager.getConfig();
                        // The tick and render callbacks check modEnabled on every call, so the HUD
                        // stops or resumes at once; saving keeps the state across restarts.
                        config.modEnabled = !config.modEnabled;
                        configManager.save();
                        
                        String status = config.modEnabled ? "§aEnabled" : "§cDisabled";
                        context.getSource().sendFeedback(class_2561.method_43470("Combat Distance HUD: " + status));
                        return 1;
                    }))
                .then(ClientCommandManager.literal("resetall")
                    .executes(context -> {
                        GarnoTo.getInstance().getConfigManager().resetAll();
                        context.getSource().sendFeedback(class_2561.method_43470("§aAll settings reset to defaults."));
                        return 1;
                    }))
                .executes(context -> {
                    // Default help message
                    context.getSource().sendFeedback(class_2561.method_43470("§6Combat Distance HUD §7v" + 
                        GarnoTo.getInstance().getConfigManager().getConfig().configVersion));
                    context.getSource().sendFeedback(class_2561.method_43470("§7Commands: config, reset, reload, toggle, resetall"));
                    return 1;
                })
            );
        });
    }
}
