/* Stand-in for Minecraft's CustomPacketPayload / CustomPayload (net.minecraft.class_8710): a mod's packet body, named by its type id. */
package net.minecraft;

public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();

    /** The payload type: its channel id. */
    public static record class_9154<T extends class_8710>(class_2960 id) {
    }
}
