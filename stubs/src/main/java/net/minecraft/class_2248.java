/* Stand-in for Minecraft's Block: its default state and the hooks for placing, using and breaking it. */
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248() { }

    public class_2248(class_4970.class_2251 settings) { }

    public class_2680 method_9564() { return defaultState; }

    @Override
    public class_1792 method_8389() { return class_7923.field_41178.get(class_7923.field_41175.getId(this)); }

    /** A player right-clicks the block. */
    public class_1269 use(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return method_55766(state, world, pos, player, hit);
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) { }
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) { }

    /**
     * Spawns the item at the block's exact centre with no empty-stack, client-side or game-rule
     * check, unlike Minecraft, which offsets it randomly and checks all three.
     */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }

    protected com.mojang.serialization.MapCodec<? extends class_2248> method_53969() { return null; }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41175.getId(this)); }
}
