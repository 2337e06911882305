/* Stand-in for Minecraft's ExperienceOrbEntity: worth some experience, given to the player who touches it. */
package net.minecraft;

public class class_1303 extends class_1297 {
    private final int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(class_1299.field_6044, world);
        method_5808(x, y, z, 0, 0);
        this.amount = amount;
    }

    public int method_5919() { return amount; }

    public void method_5694(class_1657 player) {
        player.method_7255(amount);
        method_31472();
    }
}
