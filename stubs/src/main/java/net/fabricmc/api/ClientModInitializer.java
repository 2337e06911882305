/* Stand-in for net.fabricmc.api.ClientModInitializer (not served here): declares the members the mod uses. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
