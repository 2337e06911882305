package dev.belremex.zenithra.block.cityboundary;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Client-side helper for opening the City Boundary screen.
 * Separated to prevent crashes on server side.
 */
@Environment(EnvType.CLIENT)
public class CityBoundaryClientHelper {

    /**
     * Only static members are used, so no instance is made.
     */
    private CityBoundaryClientHelper() {
    }

    /**
     * Opens the City Boundary configuration screen.
     *
     * @param blockEntity The block entity to configure
     */
    public static void openScreen(CityBoundaryBlockEntity blockEntity) {
        // Replaces the current screen with the boundary screen for this block entity.
        class_310.method_1551().method_1507(new CityBoundaryScreen(blockEntity));
    }
}
