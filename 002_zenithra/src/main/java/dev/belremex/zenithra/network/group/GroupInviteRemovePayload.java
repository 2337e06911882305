/*
 * Client request to cancel the invitation of one invitee, who is named by a UUID string. The
 * string travels as a single field_48554 component and is turned into a UUID only when
 * getInviteeId is called.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server to cancel a group invitation.
 */
public record GroupInviteRemovePayload(String inviteeIdStr) implements class_8710 {
    public static final class_8710.class_9154<GroupInviteRemovePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "group_invite_remove"));
    public static final class_9139<ByteBuf, GroupInviteRemovePayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, GroupInviteRemovePayload::inviteeIdStr,
            GroupInviteRemovePayload::new
    );

    /**
     * Parses on every call and throws IllegalArgumentException when inviteeIdStr is not a valid
     * UUID.
     */
    public UUID getInviteeId() {
        return UUID.fromString(inviteeIdStr);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
