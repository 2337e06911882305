/* Stand-in for Minecraft's ParticleTypes (net.minecraft.class_2398): the particles the mod uses. */
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11207 = new class_2400("minecraft:end_rod");
    public static final class_2400 field_11202 = new class_2400("minecraft:splash");
    public static final class_2400 field_11201 = new class_2400("minecraft:heart");
}
