/*
 * Client request to create a group. It has no fields, so CODEC is built by method_56431 around one
 * prebuilt instance rather than from field codecs.
 */
package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server to request group creation.
 */
public record GroupCreatePayload() implements class_8710 {
    public static final class_8710.class_9154<GroupCreatePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "group_create"));
    public static final class_9139<ByteBuf, GroupCreatePayload> CODEC = class_9139.method_56431(new GroupCreatePayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
