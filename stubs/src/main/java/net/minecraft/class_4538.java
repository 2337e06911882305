/* Stand-in for net.minecraft.class_4538 (not served here): declares the members the mod uses. */
package net.minecraft;

public interface class_4538 {
}
