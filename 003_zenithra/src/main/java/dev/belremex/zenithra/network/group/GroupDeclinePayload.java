/*
 * Carries one group id, as a string, from client to server when a player turns down an invitation
 * to that group. CODEC writes and reads that single string field. GroupPackets parses the id and
 * passes it to GroupManager.declineInvitation.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server when player declines a group invitation.
 * 
 * Direction: Client -> Server
 */
public record GroupDeclinePayload(String groupIdStr) implements class_8710 {
    
    public static final class_8710.class_9154<GroupDeclinePayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("zenithra", "group_decline")
    );
    
    public static final class_9139<ByteBuf, GroupDeclinePayload> CODEC = class_9139.method_56434(
        class_9135.field_48554,
        GroupDeclinePayload::groupIdStr,
        GroupDeclinePayload::new
    );
    
    public UUID getGroupId() {
        // Parses on every call, and throws IllegalArgumentException if the text is not a UUID.
        return UUID.fromString(groupIdStr);
    }
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
