/* Stand-in for net.minecraft.class_2498 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_2498 {
    /**
     * Null in this stub; the real field holds a sound group.
     */
    public static final class_2498 field_11533 = null;
}
