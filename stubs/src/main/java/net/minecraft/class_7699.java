/* Stand-in for net.minecraft.class_7699 (not served here): declares the members the mod uses. */
package net.minecraft;

public final class class_7699 {
}
