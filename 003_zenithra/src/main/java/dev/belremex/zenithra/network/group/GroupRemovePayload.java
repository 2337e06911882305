package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from server to client when a group is removed.
 * 
 * This is sent when:
 * - Leader disbands the group
 * - Player is removed from group (kicked or left)
 * 
 * Direction: Server -> Client
 */
public record GroupRemovePayload(String groupIdStr) implements class_8710 {
    
    /**
     * Channel id "zenithra:group_remove"; the client drops the cached group with this id.
     */
    public static final class_8710.class_9154<GroupRemovePayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("zenithra", "group_remove")
    );
    
    public static final class_9139<ByteBuf, GroupRemovePayload> CODEC = class_9139.method_56434(
        class_9135.field_48554,
        GroupRemovePayload::groupIdStr,
        GroupRemovePayload::new
    );
    
    /**
     * Throws IllegalArgumentException on a malformed id; the client receiver calls this inside
     * client.execute.
     */
    public UUID getGroupId() {
        return UUID.fromString(groupIdStr);
    }
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
