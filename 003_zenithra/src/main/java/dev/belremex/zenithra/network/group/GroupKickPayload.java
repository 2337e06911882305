/*
 * Carries the id of the member to remove, as a string, from client to server. The sending player
 * is the kicker. GroupPackets passes both to GroupManager.kickPlayer, and its boolean result
 * decides whether anyone is notified.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server when leader kicks a member.
 * 
 * Direction: Client -> Server
 */
public record GroupKickPayload(String targetIdStr) implements class_8710 {
    
    public static final class_8710.class_9154<GroupKickPayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("zenithra", "group_kick")
    );
    
    public static final class_9139<ByteBuf, GroupKickPayload> CODEC = class_9139.method_56434(
        class_9135.field_48554,
        GroupKickPayload::targetIdStr,
        GroupKickPayload::new
    );
    
    public UUID getTargetId() {
        // Parses on every call, and throws IllegalArgumentException if the text is not a UUID.
        return UUID.fromString(targetIdStr);
    }
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
