/* Stand-in for net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents (not served here): declares the members the mod uses. */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;

public final class ServerLifecycleEvents {
    /**
     * Fabric API also defines SERVER_STARTED, SERVER_STOPPED and other lifecycle events here.
     */
    public static final Event<ServerLifecycleEvents.ServerStarting> SERVER_STARTING = new Event<>();
    public static final Event<ServerLifecycleEvents.ServerStopping> SERVER_STOPPING = new Event<>();
    public interface ServerStarting {
        void onServerStarting(net.minecraft.server.MinecraftServer server);
    }
    public interface ServerStopping {
        void onServerStopping(net.minecraft.server.MinecraftServer server);
    }
}
