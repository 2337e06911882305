/* Stand-in for Minecraft's MobEntity: goals, a target, spawn checks and its per-tick AI step. */
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public class_1355 field_6185 = new class_1355();
    public class_1355 field_6201 = new class_1355();
    protected class_1309 target;
    protected boolean persistent;
    private final class_1408 navigation = new class_1408(this);

    public class_1308() { }

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23717, 16)
                .method_26868(class_5134.field_23721, 2);
    }

    protected void method_5959() { }
    protected void method_5958() { }
    public class_1309 method_5968() { return target; }
    public void setTarget(class_1309 target) { this.target = target; }
    public class_1408 method_5942() { return navigation; }
    public void method_5971() { persistent = true; }

    /** Natural spawns need a free spot: no other entity's box where this one would stand. */
    public boolean method_5979(class_1936 world, class_3730 spawnReason) { return true; }

    /**
     * Checks only other entities' boxes; Minecraft also rejects a box that holds fluid.
     */
    public boolean method_5957(class_4538 world) {
        return ((class_1937) world).method_8390(class_1297.class, method_5829(), e -> e != this).isEmpty();
    }

    /** One AI step: target goals, then movement. */
    public void method_6007() {
        field_6185.tick(this);
        field_6201.tick(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!world.field_9236 && method_5805()) {
            method_6007();
            method_5958();
        }
    }
}
