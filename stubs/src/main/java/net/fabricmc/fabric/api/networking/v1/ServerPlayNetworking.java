/* Stand-in for Fabric API's ServerPlayNetworking: the server's payload receivers, and sending a payload to a player's client. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.*;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /** Fails unless the type is registered for play C2S; false if the type already has a receiver. */
    public static <T extends net.minecraft.class_8710> boolean registerGlobalReceiver(net.minecraft.class_8710.class_9154<T> type, ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.Registry.C2S.has(type)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.id() + "\" for play C2S");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Encodes and decodes the payload; only the local client's player has a client to hand it to. */
    public static void send(net.minecraft.class_3222 player, net.minecraft.class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.Registry.S2C.carry(payload);
        class_310 client = class_310.method_1551();
        // A player other than the local client's gets nothing here, unlike Fabric API, which sends
        // to any connected player.
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667()))
            ClientPlayNetworking.receive(received, client);
    }

    /** Host side: a payload the local client sent, already decoded, reaches the server's receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_3222 player, MinecraftServer server) {
        var handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Ctx(server, player));
    }

    private record Ctx(MinecraftServer server, class_3222 player) implements Context {
    }

    public interface PlayPayloadHandler<T extends net.minecraft.class_8710> {
        void receive(T payload, ServerPlayNetworking.Context context);
    }
    public interface Context {
        net.minecraft.server.MinecraftServer server();
        net.minecraft.class_3222 player();
    }
}
