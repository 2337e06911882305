/* Stand-in for Minecraft's Goal. */
package net.minecraft;

public abstract class class_1352 {
    public void tick(class_1308 mob) { }
}
