/* Stand-in for com.terraformersmc.modmenu.api.ModMenuApi (not served here): declares the members the mod uses. */
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Gives null; Mod Menu's default is a factory returning null.
     */
    default ConfigScreenFactory<?> getModConfigScreenFactory() { return null; }
}
