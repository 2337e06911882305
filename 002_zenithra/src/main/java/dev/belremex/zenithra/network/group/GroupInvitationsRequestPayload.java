/*
 * Client request for the sending player's pending invitations. It has no fields, so CODEC is built
 * by method_56431 around one prebuilt instance.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Client -> Server packet requesting the player's pending invitations.
 */
public record GroupInvitationsRequestPayload() implements class_8710 {
    public static final class_8710.class_9154<GroupInvitationsRequestPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "group_invitations_request"));
    public static final class_9139<ByteBuf, GroupInvitationsRequestPayload> CODEC = class_9139.method_56431(new GroupInvitationsRequestPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
