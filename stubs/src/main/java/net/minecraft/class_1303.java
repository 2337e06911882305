/* Stand-in for Minecraft's ExperienceOrbEntity: worth some experience, given to the player who touches it. */
package net.minecraft;

public class class_1303 extends class_1297 {
    private final int amount;
    /** How many merged orbs this one stands for. */
    private int field_27009 = 1;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(class_1299.field_6044, world);
        method_5808(x, y, z, 0, 0);
        this.amount = amount;
    }

    public int method_5919() { return amount; }

    /** Host: this orb stands for count merged orbs of its value. */
    public void merged(int count) { field_27009 = count; }

    /** A touch takes one of the merged orbs, unless the player took one in the last 2 ticks; the orb goes with the last. */
    public void method_5694(class_1657 player) {
        // Unlike Minecraft, there is no client check and no mending repair.
        if (player.field_7504 != 0) return;
        player.field_7504 = 2;
        player.method_7255(amount);
        if (--field_27009 == 0) method_31472();
    }
}
