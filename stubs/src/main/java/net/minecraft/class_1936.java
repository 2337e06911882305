/* Stand-in for net.minecraft.class_1936 (not served here): declares the members the mod uses. */
package net.minecraft;

public interface class_1936 extends class_4538 {
}
