/* Stand-in for Fabric API's WorldRenderContext: what a world render event is given. */
package net.fabricmc.fabric.api.client.rendering.v1;

public interface WorldRenderContext {
    net.minecraft.class_4184 camera();
    net.minecraft.class_9779 tickCounter();
    net.minecraft.class_4597 consumers();
    net.minecraft.class_4587 matrixStack();
}
