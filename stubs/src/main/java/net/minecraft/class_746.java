/* Stand-in for Minecraft's ClientPlayerEntity: a player as the client holds it. */
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_1937 world, com.mojang.authlib.GameProfile profile) { super(world, profile); }

    /** The client shows the message to its player itself, in chat or on the action bar. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Printed by the host, not shown in chat as in Minecraft.
        host.Host.print("[to " + profile.getName() + "] " + (overlay ? "(action bar) " : "") + message.getString());
    }
}
