// Stand-in for Fabric API's ClientCommandRegistrationCallback: fired with the client's command
// dispatcher; the registry access is passed along untyped.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess) -> {
        for (ClientCommandRegistrationCallback listener : listeners) {
            listener.register(dispatcher, registryAccess);
        }
    });

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
