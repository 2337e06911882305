/* Stand-in for Minecraft's LookAtEntityGoal: turns the mob toward the nearest entity of a type in range. */
package net.minecraft;

public class class_1361 extends class_1352 {
    private final Class<? extends class_1309> targetType;
    private final float range;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.targetType = targetType;
        this.range = range;
    }

    @Override
    public void tick(class_1308 mob) {
        class_1309 near = class_1400.nearest(mob, targetType, range);
        if (near != null) {
            class_243 d = near.method_19538().method_1020(mob.method_19538());
            mob.yaw = (float) (Math.atan2(d.field_1350, d.field_1352) * 180 / Math.PI) - 90;
        }
    }
}
