/* Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, and sending a payload to the server. */
package net.fabricmc.fabric.api.client.networking.v1;

import host.Host;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /** Fails unless the type is registered for play S2C; false if the type already has a receiver. */
    public static <T extends net.minecraft.class_8710> boolean registerGlobalReceiver(net.minecraft.class_8710.class_9154<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.Registry.S2C.has(type)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.id() + "\" for play S2C");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Encodes and decodes the payload, then the server's receiver runs for the client's player. */
    public static void send(net.minecraft.class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_8710 received = PayloadTypeRegistry.Registry.C2S.carry(payload);
        class_3222 player = Host.server == null ? null : Host.server.method_3760().method_14602(client.field_1724.method_5667());
        // The server's receiver runs at once on this thread; in Fabric API it runs later, on the
        // server thread.
        if (player != null) ServerPlayNetworking.receive(received, player, Host.server);
    }

    /** Host side: a payload the server sent to the local client, already decoded, reaches the client's receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_310 client) {
        var handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, () -> client);
    }

    public interface PlayPayloadHandler<T extends net.minecraft.class_8710> {
        void receive(T payload, ClientPlayNetworking.Context context);
    }
    public interface Context {
        net.minecraft.class_310 client();
    }
}
