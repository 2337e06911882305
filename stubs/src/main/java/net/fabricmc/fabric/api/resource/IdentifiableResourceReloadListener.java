/* Stand-in for Fabric API's IdentifiableResourceReloadListener: a reload listener with an id. */
package net.fabricmc.fabric.api.resource;

public interface IdentifiableResourceReloadListener {
    net.minecraft.class_2960 getFabricId();
}
