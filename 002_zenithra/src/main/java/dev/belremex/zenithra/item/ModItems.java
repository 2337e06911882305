/*
 * Builds the slime boss spawn egg from ModEntities.SLIME_BOSS and two egg colors. register() puts
 * it in the item registry under the zenithra namespace and appends it to the entries of one item
 * group.
 */
package dev.belremex.zenithra.item;

import dev.belremex.zenithra.entity.ModEntities;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Item registry for Zenithra mod.
 */
public class ModItems {

    public static final class_1792 SLIME_BOSS_SPAWN_EGG = new class_1826(
        ModEntities.SLIME_BOSS,
        0x7FC8A0, // Egg base color
        0x4A9B6E, // Egg spot color
        new class_1792.class_1793()
    );

    private ModItems() {}

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("zenithra", "slime_boss_spawn_egg"), SLIME_BOSS_SPAWN_EGG);

        // The item is appended through a Fabric event listener, so it is added when that group's
        // entries are gathered and not at registration time.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(content -> {
            content.method_45421(SLIME_BOSS_SPAWN_EGG);
        });
    }
}
