/* Stand-in for Minecraft's AbstractClientPlayerEntity: the client's copy of a player, kept in step with the server's. */
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_1937 world, com.mojang.authlib.GameProfile profile) { super(world, profile); }

    /** Copies what the client is told about the player. */
    public void sync(class_1309 source) {
        method_5808(source.x, source.y, source.z, source.yaw, source.pitch);
        attributes.get(class_5134.field_23716).value = source.method_6063();
        health = source.health;
        invisible = source.invisible;
    }
}
