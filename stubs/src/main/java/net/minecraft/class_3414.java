/* Stand-in for net.minecraft.class_3414 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_3414 {
}
