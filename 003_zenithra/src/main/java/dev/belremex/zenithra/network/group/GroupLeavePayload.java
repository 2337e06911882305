package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server to leave the current group.
 * 
 * Direction: Client -> Server
 */
public record GroupLeavePayload() implements class_8710 {
    
    /**
     * Channel id "zenithra:group_leave"; the server resolves which group from the sending player.
     */
    public static final class_8710.class_9154<GroupLeavePayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("zenithra", "group_leave")
    );
    
    /**
     * No fields; decoding always returns this one instance and nothing goes on the wire.
     */
    public static final class_9139<ByteBuf, GroupLeavePayload> CODEC = class_9139.method_56431(
        new GroupLeavePayload()
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
