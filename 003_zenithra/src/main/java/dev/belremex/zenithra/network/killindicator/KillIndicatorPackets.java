/*
 * Carries kill-indicator state from server to clients. registerServer registers the sync payload's
 * type and codec for server-to-client play traffic, and sendToAllPlayers builds one payload and
 * sends it to each player reached through the given server player. registerClient's receiver
 * stores the decoded player id, state and expiry in the ServiceRegistry, using the codec that
 * registerServer registered.
 */
package dev.belremex.zenithra.network.killindicator;

import dev.belremex.zenithra.indicator.PlayerCursorState;
import dev.belremex.zenithra.indicator.ServiceRegistry;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class KillIndicatorPackets {

	private KillIndicatorPackets() {}

	// ===== Server-Side Registration =====

	public static void registerServer() {
		PayloadTypeRegistry.playS2C().register(KillIndicatorSyncPayload.TYPE, KillIndicatorSyncPayload.CODEC);
	}

	// ===== Client-Side Registration =====

	public static void registerClient() {
		ClientPlayNetworking.registerGlobalReceiver(KillIndicatorSyncPayload.TYPE, (payload, context) -> {
			// Defers the store to the client's executor, so the ServiceRegistry update happens
			// there rather than inside the network callback.
			context.client().execute(() -> {
				ServiceRegistry.get().setPlayerState(payload.playerId(), payload.getState(), payload.expiryTime());
			});
		});
	}

	// ===== Server-Side Packet Sending =====

	public static void sendToAllPlayers(class_3222 serverPlayer, UUID playerId, PlayerCursorState state, long expiryTime) {
		KillIndicatorSyncPayload payload = new KillIndicatorSyncPayload(playerId, state, expiryTime);

		for (class_3222 player : serverPlayer.method_51469().method_18456()) {
			ServerPlayNetworking.send(player, payload);
		}
	}
}
