package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ConfigCache;

import java.util.Optional;

import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to prevent hostile mobs from moving within protected city regions.
 * Pushes them back if they try to move horizontally.
 */
@Mixin(class_1308.class)
public abstract class MobMovementMixin {

    /**
     * Runs every AI tick and cancels nothing; the vanilla step continues after it.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void onAiStep(CallbackInfo ci) {
        try {
            class_1308 mob = (class_1308) (Object) this;

            // Only handle hostile mobs
            if (!(mob instanceof class_1588)) {
                return;
            }

            if (!ConfigCache.getCityConfig().enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Only block on server side
            if (mob.method_37908().field_9236) {
                return;
            }

            // Check if mob is currently in a city
            class_2338 currentPos = mob.method_24515();
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(
                currentPos, mob.method_37908().method_27983());

            if (cityOpt.isEmpty()) {
                return;
            }

            CityRegion city = cityOpt.get();

            // If hostile mobs are not allowed, prevent movement
            if (!city.isHostileMobsAllowed()) {
                class_243 deltaMovement = mob.method_18798();
                class_243 horizontalMovement = new class_243(deltaMovement.field_1352, 0, deltaMovement.field_1350);

                // If mob is trying to move horizontally, push it against its movement direction
                if (horizontalMovement.method_1033() > 0.001) {
                    // The push is a 0.5 impulse against the mob's horizontal direction, whatever
                    // its speed.
                    class_243 pushBack = horizontalMovement.method_1029().method_1021(-0.5);
                    mob.method_5762(pushBack.field_1352, 0, pushBack.field_1350);
                }

                // Stop mob's AI navigation/pathfinding if possible
                if (mob.method_5942() != null) {
                    // Stops the current path; AI may pick a new one next tick, so this runs again
                    // every tick.
                    mob.method_5942().method_6340();
                }
            }
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error handling mob movement in city", e);
        }
    }
}
