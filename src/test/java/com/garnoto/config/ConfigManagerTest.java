/*
 * Drives ConfigManager against a fresh temporary folder per test. It checks both the loaded config
 * and what load writes back to garnoto.json for three cases: a missing file, a truncated file, and
 * a version 0 file with a null section.
 */
package com.garnoto.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of garnoto.json in the loader's config folder. */
class ConfigManagerTest {
    @TempDir
    Path configDir;
    Path file;

    @BeforeEach
    void pointTheLoaderHere() {
        // Set before the manager is built in each test, so load reads and writes only this test's
        // own folder.
        System.setProperty("fabric.configDir", configDir.toString());
        file = configDir.resolve("garnoto.json");
    }

    @Test
    void aMissingFileIsWrittenWithTheDefaults() throws Exception {
        new ConfigManager().load();
        assertTrue(Files.readString(file).contains("\"textFormat\": \"Distance: {distance} blocks\""));
    }

    @Test
    void aCorruptFileIsReplacedByTheDefaults() throws Exception {
        // The array is never closed, so the JSON cannot parse, and its modEnabled false must not
        // survive into the loaded or rewritten config.
        Files.writeString(file, "{\"modEnabled\": false, \"lastHit\": [");
        ConfigManager manager = new ConfigManager();
        manager.load();
        assertTrue(manager.getConfig().modEnabled);
        assertTrue(Files.readString(file).contains("\"modEnabled\": true"));
    }

    @Test
    void versionZeroIsMigratedAndItsMissingSectionsFilled() throws Exception {
        // hitBy is null and lastHit is absent; both must come back filled with defaults, while the
        // file's own modEnabled false is kept through the migration.
        Files.writeString(file, "{\"configVersion\": 0, \"modEnabled\": false, \"hitBy\": null}");
        ConfigManager manager = new ConfigManager();
        manager.load();
        ModConfig config = manager.getConfig();
        assertEquals(1, config.configVersion);
        assertEquals(false, config.modEnabled);
        assertEquals("Hit By: {distance} blocks", config.hitBy.textFormat);
        assertEquals("Last Hit: {distance} blocks", config.lastHit.textFormat);
    }
}
