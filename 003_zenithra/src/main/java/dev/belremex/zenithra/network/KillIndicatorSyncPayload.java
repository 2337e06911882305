package dev.belremex.zenithra.network;

import dev.belremex.zenithra.indicator.PlayerCursorState;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Network payload for synchronizing kill indicator state between server and clients.
 *
 * @param playerId The UUID of the player whose state changed
 * @param stateOrdinal The ordinal of the new cursor state
 * @param expiryTime The absolute system time (milliseconds) when this state expires
 */
public record KillIndicatorSyncPayload(UUID playerId, int stateOrdinal, long expiryTime) implements class_8710 {

    /**
     * The channel identifier must match on client and server.
     */
    public static final class_8710.class_9154<KillIndicatorSyncPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "kill_indicator_sync"));

    /**
     * Stream codec for encoding/decoding the payload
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


    /**
     * Convenience constructor to create from state enum
     *
     * @param playerId The player UUID
     * @param state The PlayerCursorState enum
     * @param expiryTime The expiry time
     */
    public KillIndicatorSyncPayload(UUID playerId, PlayerCursorState state, long expiryTime) {
        // The enum is sent as its ordinal, so reordering or inserting PlayerCursorState constants
        // changes the meaning of packets.
        this(playerId, state.ordinal(), expiryTime);
    }

    /**
     * Gets the PlayerCursorState for this payload
     *
     * @return The state enum value
     */
    public PlayerCursorState getState() {
        // An ordinal outside the enum range throws ArrayIndexOutOfBoundsException.
        return PlayerCursorState.values()[stateOrdinal];
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
