package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ConfigCache;

import java.util.Optional;

import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to prevent spawning of hostile mobs in protected city regions.
 * Blocks hostile mob spawning in cities where hostileMobsAllowed is false.
 */
@Mixin(class_1308.class)
public abstract class MobSpawnMixin {

    /**
     * Inject into Mob.checkSpawnObstruction to prevent hostile mob spawning in protected cities.
     * This is called during spawn validation.
     */
    @Inject(
        method = "checkSpawnObstruction",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onCheckSpawnObstruction(class_4538 level, CallbackInfoReturnable<Boolean> cir) {
        try {
            class_1308 mob = (class_1308) (Object) this;

            // Only handle hostile mobs
            if (!(mob instanceof class_1588)) {
                return;
            }

            if (!(level instanceof class_3218)) {
                return;
            }

            class_3218 serverLevel = (class_3218) level;
            if (!ConfigCache.getCityConfig().enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Get spawn position
            class_2338 pos = mob.method_24515();
            class_5321<class_1937> dimension = serverLevel.method_27983();

            // Check if spawn position is in a city
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(
                pos, dimension);

            if (cityOpt.isEmpty()) {
                return; // Not in a city, allow spawn
            }

            CityRegion city = cityOpt.get();

            // If hostile mobs are not allowed, block spawn
            if (!city.isHostileMobsAllowed()) {
                cir.setReturnValue(false);
            }
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error checking mob spawn obstruction in city", e);
        }
    }
}
