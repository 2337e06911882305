package dev.belremex.zenithra.block.cityboundary;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

/**
 * Menu for the city boundary configuration screen.
 * <p>
 * Minimal menu implementation that provides GUI access to the boundary node's
 * city association without any inventory management.
 * </p>
 */
public class CityBoundaryMenu extends class_1703 {
    private final CityBoundaryBlockEntity blockEntity;

    /**
     * Creates a new menu for the city boundary node without a block entity.
     *
     * @param containerId      unique menu id
     * @param playerInventory  the player's inventory
     */
    public CityBoundaryMenu(final int containerId, final class_1661 playerInventory) {
        // The client-side factory has no entity, so method_7597 always rejects this menu.
        this(containerId, playerInventory, null);
    }

    /**
     * Creates a new menu for the city boundary node.
     *
     * @param containerId      unique menu id
     * @param playerInventory  the player's inventory
     * @param blockEntity      the associated block entity
     */
    public CityBoundaryMenu(final int containerId, final class_1661 playerInventory,
                            final CityBoundaryBlockEntity blockEntity) {
        super(CityBoundaryRegistry.MENU, containerId);
        this.blockEntity = blockEntity;
    }

    @Override
    public boolean method_7597(final class_1657 player) {
        // Without an entity the menu counts as invalid and is closed.
        if (blockEntity == null) {
            return false;
        }
        // The menu stays open only while this exact entity is still at its position and the player
        // is within 8 blocks. The squared distance limit is 64 = 8².
        return blockEntity.method_10997() != null &&
                blockEntity.method_10997().method_8321(blockEntity.method_11016()) == blockEntity &&
                player.method_5649(blockEntity.method_11016().method_10263() + 0.5,
                                   blockEntity.method_11016().method_10264() + 0.5,
                                   blockEntity.method_11016().method_10260() + 0.5) <= 64.0;
    }

    /**
     * @return the associated block entity.
     */
    public CityBoundaryBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public class_1799 method_7601(final class_1657 player, final int index) {
        // There are no slots, so shift-clicking never moves items.
        return class_1799.field_8037;
    }
}
