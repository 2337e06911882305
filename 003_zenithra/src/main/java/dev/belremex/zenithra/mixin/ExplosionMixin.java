/*
 * Cancels explosions that are centred inside a city region with explosion protection, using two
 * hooks: one at the start of explode and one at the start of finalizeExplosion. Both run the same
 * checks in the same order: the level must be a server level, the city feature must be enabled,
 * the city registry must be registered, and a city must contain the explosion's block position in
 * this dimension. The hooks share no state, so each one repeats the city lookup. On any exception
 * the error is logged and the explosion goes ahead unchanged.
 */
package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ZenithraConfig;

import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;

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

@Mixin(class_1927.class)
public abstract class ExplosionMixin {

    /**
     * The level the explosion belongs to; only a server level leads to a city lookup.
     */
    @Shadow @Final
    private class_1937 field_9187;

    /**
     * The three shadowed doubles are passed as x, y and z, in that order, when the block position
     * of the centre is built.
     */
    @Shadow @Final
    private double field_9195;

    @Shadow @Final
    private double field_9192;

    @Shadow @Final
    private double field_9189;

    @Inject(method = "explode", at = @At("HEAD"), cancellable = true)
    private void onExplodeEntities(CallbackInfo ci) {
        try {
            // On a client level the hook returns at once, so protection is only ever evaluated on
            // the server.
            if (!(this.field_9187 instanceof class_3218 serverLevel)) {
                return;
            }

            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            // The config flag is checked before the registry, so when the city feature is off the
            // registry is never consulted.
            if (!config.city.enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Only the single block at the explosion's centre is tested; an explosion centred just
            // outside a protected region is not cancelled, even if its blast reaches inside.
            class_2338 explosionPos = class_2338.method_49637(this.field_9195, this.field_9192, this.field_9189);
            // The lookup is keyed by the dimension as well as the position, so the same
            // coordinates in another dimension do not match this city.
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(explosionPos, serverLevel.method_27983());

            if (cityOpt.isEmpty()) {
                return;
            }

            CityRegion city = cityOpt.get();
            if (city.isExplosionProtectionEnabled()) {
                ci.cancel();
            }
        } catch (Exception e) {
            ZenithraMod.LOG.error("Error checking explosion protection in city", e);
        }
    }

    /**
     * Repeats the checks of onExplodeEntities for the finalize stage; cancelling this hook stops
     * the rest of finalizeExplosion from running.
     */
    @Inject(method = "finalizeExplosion", at = @At("HEAD"), cancellable = true)
    private void onFinalizeExplosion(boolean spawnParticles, CallbackInfo ci) {
        try {
            if (!(this.field_9187 instanceof class_3218 serverLevel)) {
                return;
            }

            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            if (!config.city.enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            class_2338 explosionPos = class_2338.method_49637(this.field_9195, this.field_9192, this.field_9189);
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(explosionPos, serverLevel.method_27983());

            if (cityOpt.isEmpty()) {
                return;
            }

            CityRegion city = cityOpt.get();
            if (city.isExplosionProtectionEnabled()) {
                ci.cancel();
            }
        } catch (Exception e) {
            // A failure here is logged on its own, and the finalize stage then proceeds normally.
            ZenithraMod.LOG.error("Error finalizing explosion in city", e);
        }
    }
}
