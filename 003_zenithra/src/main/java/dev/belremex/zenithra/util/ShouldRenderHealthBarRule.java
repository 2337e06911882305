package dev.belremex.zenithra.util;

import dev.belremex.zenithra.city.ClientCityCache;
import dev.belremex.zenithra.config.ZenithraConfig;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_310;

/**
 * Rule that determines whether the custom health bar should be rendered above an entity.
 */
public final class ShouldRenderHealthBarRule {

    private ShouldRenderHealthBarRule() {}

    /**
     * Returns {@code true} when the health bar should be visible for this entity.
     *
     * @param entity the entity to evaluate; {@code null} yields {@code false}
     * @param config current Zenithra configuration; {@code null} yields {@code false}
     * @return {@code true} if the health bar should be shown
     */
    public static boolean applies(class_1309 entity, ZenithraConfig config) {
        // Null input is treated as "don't render" so callers need no checks of their own.
        if (entity == null || config == null) {
            return false;
        }

        // Rule: dead or invisible entities never show health bars
        if (!entity.method_5805() || entity.method_5767()) {
            return false;
        }

        // Rule: while the local player is inside a city, hide health bars for everyone
        if (config.city.enabled && config.city.hideHealthBars) {
            class_310 mc = class_310.method_1551();
            // field_1724 is null before a world is joined; the city rule is skipped then.
            if (mc.field_1724 != null) {
                class_1657 clientPlayer = mc.field_1724;
                if (ClientCityCache.isInsideCity(clientPlayer.method_24515(),
                        clientPlayer.method_37908().method_27983())) {
                    return false;
                }
            }
        }

        boolean isHostileMob = entity instanceof class_1588;
        // Hostile mobs are also class_1308 instances, so excluding them keeps the two settings
        // independent.
        boolean isPassiveMob = entity instanceof class_1308 && !isHostileMob;

        // Rule: show for hostile mobs only when config allows it
        if (isHostileMob && !config.healthBar.showForHostileMobs) {
            return false;
        }

        // Rule: show for passive mobs only when config allows it
        if (isPassiveMob && !config.healthBar.showForPassiveMobs) {
            return false;
        }

        // Otherwise show
        return true;
    }
}
