/*
 * Creates the mod's four entity types as static constants, and in register() adds each one to the
 * entity type registry under the "zenithra" namespace. Default attributes are attached to the
 * three living types. The slime boss also gets a spawn restriction and a biome spawn entry. The
 * types are built when the class loads, and register() only adds those same instances, so the
 * fields can be used directly as references by spawning code.
 */
package dev.belremex.zenithra.entity;

import dev.belremex.zenithra.entity.beam.BeamEntity;
import dev.belremex.zenithra.entity.obelisk.IceObeliskEntity;
import dev.belremex.zenithra.entity.obelisk.ObeliskEntity;
import dev.belremex.zenithra.entity.slimeboss.SlimeBossEntity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1972;
import net.minecraft.class_2902;
import net.minecraft.class_9170;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * Uses the same spawn group as the two obelisk types. Its fixed 1.0 by 1.0 dimensions are what
     * SlimeBossEntity's size calls work from.
     */
    public static final class_1299<SlimeBossEntity> SLIME_BOSS = FabricEntityTypeBuilder
            .create(class_1311.field_6302, SlimeBossEntity::new)
            .dimensions(class_4048.method_18385(1.0f, 1.0f)).build();

    public static final class_1299<ObeliskEntity> OBELISK = FabricEntityTypeBuilder
            .create(class_1311.field_6302, ObeliskEntity::new)
            .dimensions(class_4048.method_18385(1.0f, 3.0f)).build();

    public static final class_1299<IceObeliskEntity> ICE_OBELISK = FabricEntityTypeBuilder
            .create(class_1311.field_6302, IceObeliskEntity::new)
            .dimensions(class_4048.method_18385(1.0f, 3.0f)).build();

    /**
     * BEAM is the only type built with class_1311.field_17715, and it is the only one registered
     * without default attributes.
     */
    public static final class_1299<BeamEntity> BEAM = FabricEntityTypeBuilder
            .create(class_1311.field_17715, BeamEntity::new)
            .dimensions(class_4048.method_18385(0.5f, 0.5f)).build();

    private ModEntities() {
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("zenithra", "slime_boss"), SLIME_BOSS);
        // Every boss starts from the attributes in SlimeBossEntity.createAttributes(), including
        // its 100 max health. The biome entry below uses weight 1 and group size 1 to 1, so each
        // natural spawn adds a single boss.
        FabricDefaultAttributeRegistry.register(SLIME_BOSS, SlimeBossEntity.createAttributes());
        // Natural spawns of the boss go through the monster rule, where SlimeBossSpawnMixin decides them.
        class_1317.method_20637(SLIME_BOSS, class_9170.field_48745, class_2902.class_2903.field_13203,
                (type, world, reason, pos, random) -> class_1588.method_20680((class_1299) type, world, reason, pos, random));
        // The natural spawner only tries types from a biome's spawn list: the boss is listed in the mixin's two biomes.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9471, class_1972.field_37543),
                class_1311.field_6302, SLIME_BOSS, 1, 1, 1);
        // The obelisk types get registry entries and attributes only; no spawn restriction or
        // biome entry is added for them here.
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("zenithra", "obelisk"), OBELISK);
        FabricDefaultAttributeRegistry.register(OBELISK, ObeliskEntity.createAttributes());
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("zenithra", "ice_obelisk"), ICE_OBELISK);
        FabricDefaultAttributeRegistry.register(ICE_OBELISK, IceObeliskEntity.createAttributes());
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("zenithra", "beam"), BEAM);

    }
}
