/* Stand-in for net.fabricmc.api.ModInitializer (not served here): declares the members the mod uses. */
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
