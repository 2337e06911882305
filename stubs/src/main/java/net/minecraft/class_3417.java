/* Stand-in for net.minecraft.class_3417 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15095 = null;
}
