/* Stand-in for net.minecraft.class_7225 (not served here): declares the members the mod uses. */
package net.minecraft;

public interface class_7225<T> {
    public interface class_7874 {
    }
}
