/* Stand-in for Minecraft's EntityNavigation: the path a mob walks, which can be stopped. The stand-in mobs walk no
   paths, so stopping leaves them nothing to drop: the motion they have (a knockback) is theirs, not the path's. */
package net.minecraft;

public class class_1408 {
    public class_1408(class_1308 mob) { }

    public void method_6340() { }
}
