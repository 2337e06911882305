/* Stand-in for Minecraft's EntityNavigation: the mob's current path, which can be stopped. */
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public void method_6340() { mob.velocity = new class_243(0, mob.velocity.field_1351, 0); }
}
