/* Stand-in for Fabric API's ServerPlayConnectionEvents: fired when a player's connection is ready to play. */
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.*;
import net.minecraft.server.*;

public final class ServerPlayConnectionEvents {
    public static final Event<ServerPlayConnectionEvents.Join> JOIN = new Event<>();
    public interface Join {
        void onPlayReady(net.minecraft.class_3244 handler, PacketSender sender, net.minecraft.server.MinecraftServer server);
    }

    /** Host side: the player has connected to the server; tells every JOIN listener. */
    public static void fireJoin(class_3222 player, MinecraftServer server) {
        class_3244 handler = new class_3244(player);
        PacketSender sender = new PacketSender() {};
        JOIN.fire(l -> l.onPlayReady(handler, sender, server));
    }
}
