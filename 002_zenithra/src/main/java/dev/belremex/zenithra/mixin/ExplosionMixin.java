package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ConfigCache;

import java.util.Optional;

import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into Explosion class to implement explosion protection.
 * Prevents explosions when city has explosionProtection enabled.
 */
@Mixin(class_1927.class)
public abstract class ExplosionMixin {

    /**
     * Shadowed level and the explosion's x, y and z coordinates.
     */
    @Shadow @Final private class_1937 field_9187;
    @Shadow @Final private double field_9195;
    @Shadow @Final private double field_9192;
    @Shadow @Final private double field_9189;

    /**
     * Inject at the beginning of explode() to cancel explosion if in protected city.
     */
    @Inject(
        method = "explode",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onExplodeEntities(CallbackInfo ci) {
        try {
            if (!(this.field_9187 instanceof class_3218)) {
                return;
            }

            class_3218 serverLevel = (class_3218) this.field_9187;
            if (!ConfigCache.getCityConfig().enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Get explosion position
            class_2338 explosionPos = class_2338.method_49637(this.field_9195, this.field_9192, this.field_9189);

            // Check if explosion is in a city
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(
                explosionPos, serverLevel.method_27983());

            if (cityOpt.isEmpty()) {
                return;
            }

            CityRegion city = cityOpt.get();

            // Check if explosion protection is enabled
            if (city.isExplosionProtectionEnabled()) {
                ci.cancel();
                return;
            }
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error checking explosion protection in city", e);
        }
    }

    /**
     * Inject at the beginning of finalizeExplosion() to cancel it if in protected city.
     */
    @Inject(
        method = "finalizeExplosion",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onFinalizeExplosion(boolean spawnParticles, CallbackInfo ci) {
        try {
            if (!(this.field_9187 instanceof class_3218)) {
                return;
            }

            class_3218 serverLevel = (class_3218) this.field_9187;
            if (!ConfigCache.getCityConfig().enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Get explosion position
            class_2338 explosionPos = class_2338.method_49637(this.field_9195, this.field_9192, this.field_9189);

            // Check if explosion is in a city
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(
                explosionPos, serverLevel.method_27983());

            if (cityOpt.isEmpty()) {
                return;
            }

            CityRegion city = cityOpt.get();

            // Check if explosion protection is enabled
            if (city.isExplosionProtectionEnabled()) {
                ci.cancel();
                return;
            }
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error finalizing explosion in city", e);
        }
    }
}
