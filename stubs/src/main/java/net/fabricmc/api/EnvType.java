/* Stand-in for net.fabricmc.api.EnvType (not served here): declares the members the mod uses. */
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER;
}
