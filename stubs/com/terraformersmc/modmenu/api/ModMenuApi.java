// Stand-in for Mod Menu's ModMenuApi: the `modmenu` entrypoint.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; Mod Menu gives a default that returns a null screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
