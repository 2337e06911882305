/* Stand-in for Minecraft's SpawnEggItem: spawns its entity on the clicked block. */
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    @Override
    public class_1269 useOnBlock(class_3218 world, class_3222 player, class_2338 pos) {
        // Spawns on top of the block and keeps the egg; Minecraft's uses the clicked side and uses
        // one up.
        class_1308 mob = type.method_5883(world);
        mob.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 0, 0);
        world.method_8649(mob);
        return class_1269.field_5812;
    }
}
