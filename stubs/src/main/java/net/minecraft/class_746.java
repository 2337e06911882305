/* Stand-in for Minecraft's ClientPlayerEntity: a player as the client holds it. */
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_1937 world, com.mojang.authlib.GameProfile profile) { super(world, profile); }
}
