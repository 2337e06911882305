package dev.belremex.zenithra.block;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

/**
 * Registry for menu types.
 */
public class ModMenuTypes {
    private ModMenuTypes() {
        // Utility class
    }

    /**
     * Helper method to register a menu type.
     */
    public static void registerMenu(String name, class_3917<?> menuType) {
        // Menu types are registered under the zenithra namespace, so each name must be unique
        // among this mod's menu types.
        class_2960 id = class_2960.method_60655("zenithra", name);
        class_2378.method_10230(class_7923.field_41187, id, menuType);
    }
}
