/* Stand-in for Fabric API's PacketSender: sends payloads to the other side of a connection (the mod only receives one). */
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
