/* Stand-in for net.minecraft.class_2902 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13203;
    }
}
