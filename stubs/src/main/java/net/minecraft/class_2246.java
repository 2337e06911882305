/* Stand-in for Minecraft's Blocks: air and stone. */
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("air"), new class_2248());
    public static final class_2248 STONE = class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("stone"), new class_2248());
}
