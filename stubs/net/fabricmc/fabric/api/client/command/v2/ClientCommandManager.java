// Stand-in for Fabric API's ClientCommandManager: builds client command nodes.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.LiteralArgumentBuilder;

public final class ClientCommandManager {
    public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }
}
