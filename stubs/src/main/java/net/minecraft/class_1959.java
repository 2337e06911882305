/* Stand-in for net.minecraft.class_1959 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_1959 {
}
