/*
 * Keeps one ModConfig in memory and persists it as pretty-printed JSON in garnoto.json inside
 * Fabric's config directory. When no file exists, load writes a default one. Otherwise it resets
 * to defaults and overlays the file's values, so keys missing from the file keep their defaults. A
 * read error falls back to defaults in memory only, while a parse error also overwrites the file
 * with defaults. The reset methods change the in-memory object and save right away.
 */
package com.garnoto.config;

import com.garnoto.GarnoTo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path configPath;
    private ModConfig config;
    
    public ConfigManager() {
        this.configPath = FabricLoader.getInstance().getConfigDir().resolve(GarnoTo.MOD_ID + ".json");
        this.config = new ModConfig();
    }
    
    public void load() {
        if (!Files.exists(configPath)) {
            config.resetAll();
            save();
            GarnoTo.LOGGER.info("Created default config file");
            return;
        }
        
        try (Reader reader = Files.newBufferedReader(configPath)) {
            // Read into the config object every part already holds, starting from the defaults
            config.resetAll();
            // The InstanceCreator hands Gson the existing config object, so the file's values are
            // written into the same top-level ModConfig the trackers and renderer were given
            // rather than into a new one.
            ModConfig loaded = GSON.newBuilder()
                .registerTypeAdapter(ModConfig.class, (InstanceCreator<ModConfig>) type -> config)
                .create().fromJson(reader, ModConfig.class);
            // fromJson yields null for an empty file, which lands in the else branch.
            if (loaded != null) {
                config = loaded;
                // Run migration
                ConfigMigration.migrate(config);
                GarnoTo.LOGGER.info("Config loaded successfully");
            } else {
                config.resetAll();
                GarnoTo.LOGGER.warn("Config was null, using defaults");
            }
        } catch (IOException e) {
            GarnoTo.LOGGER.error("Failed to load config", e);
            config.resetAll();
        } catch (Exception e) {
            GarnoTo.LOGGER.error("Failed to parse config, using defaults", e);
            config.resetAll();
            save(); // Save default config to fix corrupted file
        }
    }
    
    public void save() {
        try {
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(config, writer);
            }
            GarnoTo.LOGGER.debug("Config saved successfully");
        } catch (IOException e) {
            GarnoTo.LOGGER.error("Failed to save config", e);
        }
    }
    
    public void reload() {
        load();
        GarnoTo.LOGGER.info("Config reloaded");
    }
    
    public ModConfig getConfig() {
        return config;
    }
    
    public void setConfig(ModConfig config) {
        this.config = config;
    }
    
    public void resetAll() {
        config.resetAll();
        save();
    }
    
    public void resetPositions() {
        config.resetPositions();
        save();
    }
}
