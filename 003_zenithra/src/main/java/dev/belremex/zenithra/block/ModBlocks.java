package dev.belremex.zenithra.block;

import dev.belremex.zenithra.block.cityboundary.CityBoundaryRegistry;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/**
 * Main registry for mod blocks, their items, and block entities.
 */
public class ModBlocks {
    private ModBlocks() {
        // Utility class
    }

    public static void register() {
        CityBoundaryRegistry.register();
    }

    /**
     * Helper method to register a block and its item form.
     */
    public static class_1792 registerBlock(String name, class_2248 block, class_5321<class_1761>... tabs) {
        // Blocks and items share one id under the zenithra namespace, so each name must be unique
        // across both registries.
        class_2960 id = class_2960.method_60655("zenithra", name);

        // Register the block
        class_2378.method_10230(class_7923.field_41175, id, block);

        // Create and register the item
        class_1747 blockItem = new class_1747(block, new class_1792.class_1793());
        // The item is registered after its block and wraps that exact block instance.
        class_2378.method_10230(class_7923.field_41178, id, blockItem);

        // Add to creative tabs
        for (class_5321<class_1761> tab : tabs) {
            // One listener per tab; an empty tabs array leaves the item out of every creative tab.
            ItemGroupEvents.modifyEntriesEvent(tab).register(content ->
                content.method_45421(blockItem)
            );
        }

        return blockItem;
    }

    /**
     * Helper method to register a block entity.
     */
    public static void registerBlockEntity(String name, class_2591<?> blockEntityType) {
        class_2960 id = class_2960.method_60655("zenithra", name);
        // Block entity types use the same zenithra namespace; the name must not clash with another
        // block entity.
        class_2378.method_10230(class_7923.field_41181, id, blockEntityType);
    }
}
