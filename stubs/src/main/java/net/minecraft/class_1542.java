/* Stand-in for Minecraft's ItemEntity: a dropped item stack. */
package net.minecraft;

/**
 * Never picked up or despawned here, unlike Minecraft's item entity.
 */
public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        method_5808(x, y, z, 0, 0);
        this.stack = stack;
    }

    @Override
    public String label() { return super.label() + " " + stack; }
}
