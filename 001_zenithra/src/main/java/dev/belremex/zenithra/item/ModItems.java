/*
 * Creates seven item objects as static fields when the class first loads, and register() then adds
 * each one to the item registry under the "zenithra" namespace. For each item it also adds a
 * listener that puts the item into a creative tab. The three class_1826 items are built from
 * ModEntities entity types with a base and a spot colour, and they share tab key field_40205. The
 * four plain items share tab key field_41062. Each call to register() adds a further set of tab
 * listeners.
 */
package dev.belremex.zenithra.item;

import dev.belremex.zenithra.entity.ModEntities;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Handles registration of all mod items and their associations with Creative Mode tabs.
 */
public class ModItems {

    /**
     * Every member is static, so the class is never instantiated.
     */
    private ModItems() {}

    // ---------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------

    /**
     * Registers all mod items to the game's registry.
     * Also adds items to appropriate Creative Mode tabs.
     */
    public static void register() {
        // The item fields are already set here, because Java runs the class's static
        // initialisation before any of its static methods. The registry therefore receives the
        // finished objects, not null.
        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("zenithra", "slime_boss_spawn_egg"),
                SLIME_BOSS_SPAWN_EGG
        );

        // The lambda does not run now. It runs whenever the tab's entry list is built, and then
        // appends the registered egg to that tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(
                        (FabricItemGroupEntries entries) ->
                                entries.method_45421(SLIME_BOSS_SPAWN_EGG)
                );

        // This uses the same pattern as above: register under an identifier, then add a tab
        // listener. Only the path and the field differ.
        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("zenithra", "obelisk_spawn_egg"),
                OBELISK_SPAWN_EGG
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(
                        (FabricItemGroupEntries entries) ->
                                entries.method_45421(OBELISK_SPAWN_EGG)
                );

        // The ice variant uses the same tab key as the other two eggs, so all three appear
        // together.
        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("zenithra", "ice_obelisk_spawn_egg"),
                ICE_OBELISK_SPAWN_EGG
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(
                        (FabricItemGroupEntries entries) ->
                                entries.method_45421(ICE_OBELISK_SPAWN_EGG)
                );

        // From here on the core items use tab key field_41062 instead of the egg tab.
        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("zenithra", "blue_core_fragment"),
                BLUE_CORE_FRAGMENT
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062)
                .register(
                        (FabricItemGroupEntries entries) ->
                                entries.method_45421(BLUE_CORE_FRAGMENT)
                );

        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("zenithra", "red_core_fragment"),
                RED_CORE_FRAGMENT
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062)
                .register(
                        (FabricItemGroupEntries entries) ->
                                entries.method_45421(RED_CORE_FRAGMENT)
                );

        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("zenithra", "blue_core"),
                BLUE_CORE
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062)
                .register(
                        (FabricItemGroupEntries entries) ->
                                entries.method_45421(BLUE_CORE)
                );

        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("zenithra", "red_core"),
                RED_CORE
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062)
                .register(
                        (FabricItemGroupEntries entries) ->
                                entries.method_45421(RED_CORE)
                );
    }

    // ---------------------------------------------------------------------
    // Items
    // ---------------------------------------------------------------------

    /** The "spawn egg" for SlimeBossEntity. */
    public static final class_1792 SLIME_BOSS_SPAWN_EGG =
            new class_1826(
                    ModEntities.SLIME_BOSS,
                    0x7FC8A0,       // base color
                    0x4A9B6E,       // spot color
                    new class_1792.class_1793()
            );

    /**
     * This initialiser reads ModEntities.OBELISK when ModItems first loads. The egg therefore
     * holds whatever value ModEntities has at that moment.
     */
    public static final class_1792 OBELISK_SPAWN_EGG =
            new class_1826(
                    ModEntities.OBELISK,
                    0x2F342E,    // base color (bottom of egg)
                    0xA84141,    // spot color (spots on top)
                    new class_1792.class_1793()
            );

    /**
     * The base colour is the same as OBELISK_SPAWN_EGG's, so the two eggs differ only in spot
     * colour.
     */
    public static final class_1792 ICE_OBELISK_SPAWN_EGG =
            new class_1826(
                    ModEntities.ICE_OBELISK,
                    0x2F342E,    // base color (bottom of egg)
                    0x41A5A8,    // spot color (spots on top)
                    new class_1792.class_1793()
            );

    /**
     * This is a plain item with default settings. Nothing in this class gives it behaviour of its
     * own.
     */
    public static final class_1792 BLUE_CORE_FRAGMENT =
            new class_1792(new class_1792.class_1793());

    /**
     * It is built the same way as BLUE_CORE_FRAGMENT and differs only in its registry path.
     */
    public static final class_1792 RED_CORE_FRAGMENT =
            new class_1792(new class_1792.class_1793());

    public static final class_1792 BLUE_CORE =
            new class_1792(new class_1792.class_1793());

    public static final class_1792 RED_CORE =
            new class_1792(new class_1792.class_1793());
}
