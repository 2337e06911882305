/*
 * Makes the spawn-obstruction check of class_1308 report false for class_1588 instances that stand
 * in a city region whose hostile-mob flag is off. It runs at the head of the injected method.
 * Whenever the mob type, level type, config or registry condition fails, or no city covers the
 * mob's block position in the level's dimension, it returns without touching the result and the
 * normal check decides.
 */
package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ZenithraConfig;

import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;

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
 * Prevent hostile mobs from spawning in cities where they're not allowed.
 */
@Mixin(class_1308.class)
public abstract class MobSpawnMixin {

    @Inject(method = "checkSpawnObstruction", at = @At("HEAD"), cancellable = true)
    private void onCheckSpawnObstruction(class_4538 level, CallbackInfoReturnable<Boolean> cir) {
        try {
            class_1308 mob = (class_1308) (Object) this;
            
            // Check if this is a monster
            if (!(mob instanceof class_1588)) {
                return;
            }

            // Check if we have access to a ServerLevel
            if (!(level instanceof class_3218 serverLevel)) {
                // Only a class_3218 level supplies the dimension key needed for the city lookup,
                // so any other level is left to the normal check.
                return;
            }

            // Check config
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            if (!config.city.enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Check if in city
            class_2338 pos = mob.method_24515();
            class_5321<class_1937> dimension = serverLevel.method_27983();
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(pos, dimension);

            if (cityOpt.isEmpty()) {
                return;
            }

            CityRegion city = cityOpt.get();

            // If hostile mobs not allowed, prevent spawning
            if (!city.isHostileMobsAllowed()) {
                // setReturnValue also cancels the original method, so the normal obstruction check
                // never runs and the spawn is treated as obstructed.
                cir.setReturnValue(false);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, and the original check then runs as usual.
            ZenithraMod.LOG.error("Error checking mob spawn obstruction in city", e);
        }
    }
}
