/* Stand-in for Minecraft's ActiveTargetGoal: targets the nearest living entity of a class within follow range. */
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    private final Class<T> targetClass;

    /**
     * checkVisibility is ignored here; Minecraft's goal then needs a clear line of sight.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.targetClass = targetClass;
    }

    @Override
    public void tick(class_1308 mob) {
        class_1309 current = mob.method_5968();
        double range = mob.method_45325(class_5134.field_23717);
        if (current == null || !current.method_5805() || current.method_5739(mob) > range) {
            mob.setTarget(nearest(mob, targetClass, range));
        }
    }

    static <E extends class_1309> E nearest(class_1308 mob, Class<E> type, double range) {
        E best = null;
        for (E e : mob.method_37908().method_8390(type, mob.method_5829().method_1014(range), e -> e != mob && e.method_5805())) {
            if (e.method_5739(mob) <= range && (best == null || e.method_5739(mob) < best.method_5739(mob))) best = e;
        }
        return best;
    }
}
