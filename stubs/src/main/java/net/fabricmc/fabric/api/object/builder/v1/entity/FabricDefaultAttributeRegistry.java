/* Stand-in for Fabric API's FabricDefaultAttributeRegistry: default attributes per entity type. */
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

public final class FabricDefaultAttributeRegistry {
    private static final Map<net.minecraft.class_1299<?>, net.minecraft.class_5132> DEFAULTS = new HashMap<>();

    public static void register(net.minecraft.class_1299<? extends net.minecraft.class_1309> type, net.minecraft.class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder.build());
    }

    /**
     * Fabric API has no getter here; vanilla's registry serves lookups.
     */
    public static net.minecraft.class_5132 get(net.minecraft.class_1299<?> type) { return DEFAULTS.get(type); }
}
