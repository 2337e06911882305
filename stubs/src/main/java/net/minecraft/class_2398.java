/* Stand-in for net.minecraft.class_2398 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11207 = null;
    public static final class_2400 field_11202 = null;
    public static final class_2400 field_11201 = null;
}
