package dev.belremex.zenithra.block.cityboundary;

import dev.belremex.zenithra.block.ModBlocks;
import dev.belremex.zenithra.block.ModMenuTypes;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7701;
import net.minecraft.class_7706;

/**
 * Registry for city boundary block infrastructure.
 * <p>
 * Registers the core {@link CityBoundaryBlock}, its block entity and associated
 * menu type, and provides a single point for wiring the feature into Minecraft.
 * </p>
 */
public class CityBoundaryRegistry {
    /**
     * The city boundary block registered in {@link ModBlocks}.
     */
    public static final class_2248 BLOCK = new CityBoundaryBlock(
            class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_15983)
                    .method_9629(10.0F, 400.0F)
                    .method_9626(class_2498.field_11533)
                    .method_29292()
    );

    /**
     * The block entity type that drives persistent boundary data.
     */
    public static final class_2591<CityBoundaryBlockEntity> BLOCK_ENTITY = class_2591.class_2592
            .method_20528(CityBoundaryBlockEntity::new, BLOCK)
            .method_11034(null);

    /**
     * The menu type used by the city boundary GUI.
     */
    public static final class_3917<CityBoundaryMenu> MENU = new class_3917<>(CityBoundaryMenu::new,
            class_7701.field_40183);

    /**
     * BLOCK_ENTITY is built from BLOCK, so BLOCK must stay declared above it. The entity
     * constructor reads BLOCK_ENTITY, so entities can only be created once this class is
     * initialized. register() adds the block with its item, the entity type and the menu under
     * fixed names, and should run once during mod setup.
     */
    private CityBoundaryRegistry() {
        // Utility class constructor hidden
    }

    /**
     * Registers the block, block entity, item, and menu logic with the game.
     * Must be called during mod initialization.
     */
    public static void register() {
        // Register block and item
        ModBlocks.registerBlock("city_boundary_block", BLOCK, class_7706.field_41063, class_7706.field_40197);

        // Register block entity
        ModBlocks.registerBlockEntity("city_boundary_block_entity", BLOCK_ENTITY);

        // Register menu
        ModMenuTypes.registerMenu("city_boundary_menu", MENU);
    }
}
