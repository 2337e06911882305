/* Stand-in for Minecraft's ClientGamePacketListener / ClientPlayPacketListener (net.minecraft.class_2602): the client's packet handler. */
package net.minecraft;

public interface class_2602 extends class_2547 {
}
