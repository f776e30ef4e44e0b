package com.garnoto.config;

import com.garnoto.GarnoTo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
            config = new ModConfig();
            save();
            GarnoTo.LOGGER.info("Created default config file");
            return;
        }
        
        try (Reader reader = Files.newBufferedReader(configPath)) {
            ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
            if (loaded != null) {
                config = loaded;
                // Run migration
                ConfigMigration.migrate(config);
                GarnoTo.LOGGER.info("Config loaded successfully");
            } else {
                config = new ModConfig();
                GarnoTo.LOGGER.warn("Config was null, using defaults");
            }
        } catch (IOException e) {
            GarnoTo.LOGGER.error("Failed to load config", e);
            config = new ModConfig();
        } catch (Exception e) {
            GarnoTo.LOGGER.error("Failed to parse config, using defaults", e);
            config = new ModConfig();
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
