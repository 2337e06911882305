/* Stand-in for net.minecraft.class_2394 (not served here): declares the members the mod uses. */
package net.minecraft;

public interface class_2394 {
}
