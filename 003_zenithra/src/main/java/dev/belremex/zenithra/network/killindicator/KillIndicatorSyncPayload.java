/*
 * Wire form of one player's kill-indicator state: the player UUID, the state as its enum ordinal,
 * and an expiry time, encoded and decoded by CODEC in that order.
 */
package dev.belremex.zenithra.network.killindicator;

import dev.belremex.zenithra.indicator.PlayerCursorState;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record KillIndicatorSyncPayload(UUID playerId, int stateOrdinal, long expiryTime) implements class_8710 {
	public static final class_8710.class_9154<KillIndicatorSyncPayload> TYPE =
		new class_8710.class_9154<>(class_2960.method_60655("zenithra", "kill_indicator_sync"));

	/**
	 * The UUID travels as its string form, converted with UUID::toString on encode and
	 * UUID::fromString on decode.
	 */
	public static final class_9139<ByteBuf, KillIndicatorSyncPayload> CODEC = class_9139.method_56436(
		class_9135.field_48554.method_56432(UUID::fromString, UUID::toString),
		KillIndicatorSyncPayload::playerId,
		class_9135.field_48550,
		KillIndicatorSyncPayload::stateOrdinal,
		class_9135.field_48551,
		KillIndicatorSyncPayload::expiryTime,
		KillIndicatorSyncPayload::new
	);

	// Convenience constructor that accepts PlayerCursorState enum
	public KillIndicatorSyncPayload(UUID playerId, PlayerCursorState state, long expiryTime) {
		// Only the ordinal is sent, so sender and receiver must share the same PlayerCursorState
		// constant order.
		this(playerId, state.ordinal(), expiryTime);
	}

	// Get the state as enum
	public PlayerCursorState getState() {
		// An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
		return PlayerCursorState.values()[stateOrdinal];
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
