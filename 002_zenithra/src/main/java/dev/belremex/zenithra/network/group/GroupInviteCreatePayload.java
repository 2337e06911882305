/*
 * Client request to invite a player by name. The name is sent as one string component and
 * getInviteeName returns it unchanged, with no UUID lookup in this record.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server to create a group invitation.
 */
public record GroupInviteCreatePayload(String inviteeNameStr) implements class_8710 {
    public static final class_8710.class_9154<GroupInviteCreatePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "group_invite_create"));
    public static final class_9139<ByteBuf, GroupInviteCreatePayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, GroupInviteCreatePayload::inviteeNameStr,
            GroupInviteCreatePayload::new
    );

    public String getInviteeName() {
        return inviteeNameStr;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
