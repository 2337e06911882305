/* Stand-in for net.minecraft.class_2464 (not served here): declares the members the mod uses. */
package net.minecraft;

public enum class_2464 {
    field_11458;
}
