/* Stand-in for Minecraft's PacketListener (net.minecraft.class_2547): what handles packets. */
package net.minecraft;

public interface class_2547 {
}
