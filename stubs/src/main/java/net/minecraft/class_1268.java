/* Stand-in for net.minecraft.class_1268 (not served here): declares the members the mod uses. */
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810;
}
