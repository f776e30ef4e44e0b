package com.garnoto;

import example.ExampleGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod once per test class through the example host, with a config folder of its own. */
public abstract class GameTestBase {
    @TempDir
    protected static Path configDir;
    protected static ExampleGame game;

    @BeforeAll
    static void startTheGame() throws Exception {
        // Set before the game is built, so the mod it starts finds garnoto.json in this temporary
        // folder.
        System.setProperty("fabric.configDir", configDir.toString());
        game = new ExampleGame();
    }

    /** Runs typed lines in the example and returns what they printed. */
    protected static List<String> run(String... lines) throws Exception {
        // Output of all lines, joined in the order they were typed.
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            out.addAll(game.run(line));
        }
        return out;
    }

    /** Reads the saved garnoto.json. */
    protected static String savedFile() throws Exception {
        return Files.readString(configDir.resolve("garnoto.json"));
    }
}
