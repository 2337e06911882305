/* Stand-in for Minecraft's StatusEffects. */
package net.minecraft;

public class class_1294 {
    public static class_6880<class_1291> field_5909 = class_6880.of(null, new class_1291("slowness"));
}
