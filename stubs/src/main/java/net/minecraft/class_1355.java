/* Stand-in for Minecraft's GoalSelector: goals by priority, run every tick. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    private final List<class_1352> goals = new ArrayList<>();

    /**
     * priority is ignored.
     */
    public void method_6277(int priority, class_1352 goal) { goals.add(goal); }

    public void tick(class_1308 mob) { goals.forEach(goal -> goal.tick(mob)); }
}
