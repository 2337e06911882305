/* Stand-in for net.minecraft.class_7701 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_7701 {
    /**
     * Null in this stub; Minecraft's field holds a value.
     */
    public static class_7699 field_40183;
}
