/* Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: an identified listener reloaded in step (method_14491). */
package net.fabricmc.fabric.api.resource;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, net.minecraft.class_4013 {
}
