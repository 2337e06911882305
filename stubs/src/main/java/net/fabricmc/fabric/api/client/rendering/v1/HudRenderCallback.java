/* Stand-in for Fabric API's HudRenderCallback: called when the HUD is drawn. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public interface HudRenderCallback {
    public static final Event<HudRenderCallback> EVENT = new Event<>();
    void onHudRender(net.minecraft.class_332 drawContext, net.minecraft.class_9779 tickCounter);
}
