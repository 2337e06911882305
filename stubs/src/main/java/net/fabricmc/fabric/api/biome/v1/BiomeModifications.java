/* Stand-in for Fabric API's BiomeModifications: adds an entity type to the spawn lists of the biomes picked. */
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;

public final class BiomeModifications {
    public static void addSpawn(Predicate<class_5321<class_1959>> biomeSelector, class_1311 spawnGroup, class_1299<?> entityType,
                                int weight, int minGroupSize, int maxGroupSize) {
        // Spawn group, weight and group sizes are ignored here, unlike Fabric API, which keeps
        // them.
        class_1972.PLACED.forEach((key, biome) -> {
            if (biomeSelector.test(key)) biome.spawns.add(entityType);
        });
    }
}
