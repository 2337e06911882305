/* Stand-in for net.minecraft.class_7157 (Yarn CommandRegistryAccess, Mojang CommandBuildContext): handed to command registration; the mod reads nothing from it. */
package net.minecraft;

public interface class_7157 {
}
