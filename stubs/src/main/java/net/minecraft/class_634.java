/* Stand-in for Minecraft's ClientPacketListener / ClientPlayNetworkHandler (net.minecraft.class_634): the client's connection, with the tab list. */
package net.minecraft;

import host.Host;

public class class_634 {
    /** The tab-list entry of an online player: every player on the server the client is connected to. */
    public class_640 method_2871(java.util.UUID uuid) {
        // Reads the server directly, not a received tab list.
        class_3222 player = Host.server == null ? null : Host.server.method_3760().method_14602(uuid);
        return player == null ? null : new class_640(player.method_7334());
    }
}
