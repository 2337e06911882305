/* Stand-in for net.minecraft.class_5425 (not served here): declares the members the mod uses. */
package net.minecraft;

public interface class_5425 extends class_1936 {
}
