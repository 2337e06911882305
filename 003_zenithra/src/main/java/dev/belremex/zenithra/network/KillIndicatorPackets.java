package dev.belremex.zenithra.network;

import dev.belremex.zenithra.indicator.PlayerCursorState;
import dev.belremex.zenithra.indicator.ServiceRegistry;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Handles network synchronization for kill indicator state changes.
 * Provides methods for both client and server sides.
 */
public class KillIndicatorPackets {

    private KillIndicatorPackets() {} // Prevent instantiation

    /**
     * Registers the payload type on server side.
     */
    public static void registerServer() {
        // The payload type must be registered on the S2C registry before sendToAllPlayers is used,
        // or sending fails.
        PayloadTypeRegistry.playS2C().register(KillIndicatorSyncPayload.TYPE, KillIndicatorSyncPayload.CODEC);
    }

    /**
     * Registers the payload handler on client side.
     */
    public static void registerClient() {
        // Network callbacks run off the render thread; execute() moves the state write onto the
        // client thread.
        ClientPlayNetworking.registerGlobalReceiver(
                KillIndicatorSyncPayload.TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // Update the client-side player state
                        ServiceRegistry.get()
                                .setPlayerState(payload.playerId(), payload.getState(), payload.expiryTime());
                    });
                });
    }

    /**
     * Sends a kill indicator sync packet to all players in the dimension.
     *
     * @param serverPlayer The player whose state has changed
     * @param playerId The UUID of the player
     * @param state The new state
     * @param expiryTime The absolute expiry time (system millis)
     */
    public static void sendToAllPlayers(
            class_3222 serverPlayer,
            UUID playerId,
            PlayerCursorState state,
            long expiryTime) {
        // The expiry is an absolute server wall-clock time, so client display depends on the two
        // clocks agreeing.
        KillIndicatorSyncPayload payload = new KillIndicatorSyncPayload(playerId, state, expiryTime);

        // Send to all players in the level
        class_3218 level = serverPlayer.method_51469();
        // Only players in the same level as the changed player receive the update; players in
        // other dimensions keep their old state.
        for (class_3222 player : level.method_18456()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
