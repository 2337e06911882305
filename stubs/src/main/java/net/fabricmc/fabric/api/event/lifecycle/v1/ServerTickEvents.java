/* Stand-in for net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents (not served here): declares the members the mod uses. */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;

public final class ServerTickEvents {
    public static final Event<ServerTickEvents.EndTick> END_SERVER_TICK = new Event<>();
    public interface EndTick {
        void onEndTick(net.minecraft.server.MinecraftServer server);
    }
}
