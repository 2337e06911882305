package dev.belremex.zenithra.network.group;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from client (leader) to server to disband the entire group.
 * 
 * Direction: Client -> Server
 */
public record GroupDisbandPayload() implements class_8710 {
    
    /**
     * Channel id "zenithra:group_disband"; the payload holds no group id because the server looks
     * up the sender's group.
     */
    public static final class_8710.class_9154<GroupDisbandPayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("zenithra", "group_disband")
    );
    
    /**
     * Carries no fields, so the codec always yields this single shared instance and writes no
     * bytes.
     */
    public static final class_9139<ByteBuf, GroupDisbandPayload> CODEC = class_9139.method_56431(
        new GroupDisbandPayload()
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
