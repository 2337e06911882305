/*
 * Carries three ids as strings from server to client: the group, the inviting player and the
 * invited player. Each getter parses its string anew and throws IllegalArgumentException if the
 * text is not a UUID.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from server to client when a player receives a group invitation.
 * 
 * Direction: Server -> Client
 */
public record GroupInvitePayload(
    String groupIdStr,
    String inviterIdStr,
    String inviteeIdStr
) implements class_8710 {
    
    public static final class_8710.class_9154<GroupInvitePayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("zenithra", "group_invite")
    );
    
    /**
     * The three fields are written and read in this order, which is the wire layout. Sender and
     * receiver must use the same order, and the constructor receives the values in that order.
     */
    public static final class_9139<ByteBuf, GroupInvitePayload> CODEC = class_9139.method_56436(
        class_9135.field_48554,
        GroupInvitePayload::groupIdStr,
        class_9135.field_48554,
        GroupInvitePayload::inviterIdStr,
        class_9135.field_48554,
        GroupInvitePayload::inviteeIdStr,
        GroupInvitePayload::new
    );
    
    public UUID getGroupId() {
        return UUID.fromString(groupIdStr);
    }
    
    public UUID getInviterId() {
        return UUID.fromString(inviterIdStr);
    }
    
    public UUID getInviteeId() {
        return UUID.fromString(inviteeIdStr);
    }
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
