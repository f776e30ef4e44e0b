// Stand-in for Fabric Loader's FabricLoader: only the config folder, taken from the system
// property fabric.configDir (the example host and the tests set it to a folder of their own).
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", System.getProperty("java.io.tmpdir") + "/config"));
    }
}
