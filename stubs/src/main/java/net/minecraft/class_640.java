/* Stand-in for Minecraft's PlayerListEntry: a player the client knows to be online. */
package net.minecraft;

public class class_640 {
    private final com.mojang.authlib.GameProfile profile;

    public class_640(com.mojang.authlib.GameProfile profile) { this.profile = profile; }

    public com.mojang.authlib.GameProfile method_2966() { return profile; }
}
