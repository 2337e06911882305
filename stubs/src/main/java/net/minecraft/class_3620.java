/* Stand-in for net.minecraft.class_3620 (not served here): declares the members the mod uses. */
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_15983 = null;
}
