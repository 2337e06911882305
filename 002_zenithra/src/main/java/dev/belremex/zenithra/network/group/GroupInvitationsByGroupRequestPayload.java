/*
 * Client request for the invitations of one group, which is named by a UUID string. The string is
 * sent through a single field_48554 component and turned into a UUID only when getGroupId is
 * called.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client -> Server packet requesting the invitations for a specific group.
 */
public record GroupInvitationsByGroupRequestPayload(String groupIdStr) implements class_8710 {
    public static final class_8710.class_9154<GroupInvitationsByGroupRequestPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "group_invitations_by_group_request"));
    public static final class_9139<ByteBuf, GroupInvitationsByGroupRequestPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, GroupInvitationsByGroupRequestPayload::groupIdStr,
            GroupInvitationsByGroupRequestPayload::new
    );

    /**
     * Parses on every call and throws IllegalArgumentException when groupIdStr is not a valid
     * UUID.
     */
    public UUID getGroupId() {
        return UUID.fromString(groupIdStr);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
