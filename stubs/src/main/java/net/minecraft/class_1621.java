/* Stand-in for Minecraft's SlimeEntity: a sized slime that splits in two smaller ones when it dies. */
package net.minecraft;

public class class_1621 extends class_1308 {
    protected int size = 1;

    public class_1621(class_1299<? extends class_1621> type, class_1937 world) { super(type, world); }

    public void method_7161(int size, boolean heal) {
        this.size = size;
        method_5996(class_5134.field_23716).method_6192(size * size);
        method_18382();
        if (heal) method_6033(method_6063());
    }

    public int method_7152() { return size; }

    @Override
    protected float scale() { return method_7152(); }

    @SuppressWarnings("unchecked")
    public class_1299<? extends class_1621> method_5864() { return (class_1299<? extends class_1621>) type; }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        int size = method_7152();
        if (!world.field_9236 && size > 1 && dead) {
            // Always two children here; Minecraft's slime splits into two to four.
            for (int i = 0; i < 2; i++) {
                class_1621 child = class_1299.field_6069.method_5883(world);
                child.method_7161(size / 2, true);
                child.method_5808(x + i - 0.5, y, z, yaw, 0);
                world.method_8649(child);
            }
        }
        super.method_5650(reason);
    }
}
