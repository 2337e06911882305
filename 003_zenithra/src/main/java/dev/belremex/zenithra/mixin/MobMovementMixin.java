package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ZenithraConfig;

import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevent hostile mobs from moving around in cities (push them back).
 */
@Mixin(class_1308.class)
public abstract class MobMovementMixin {

    /**
     * Runs before the mob's own AI each tick, so a cleared path takes effect before the mob acts
     * on it this tick.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void onAiStep(CallbackInfo ci) {
        // Any failure is logged and swallowed so a city lookup error never stops the mob tick.
        try {
            class_1308 mob = (class_1308) (Object) this;
            
            // Check if this is a monster
            if (!(mob instanceof class_1588)) {
                return;
            }

            // Check config
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            // The registry check guards CityServiceRegistry.get() below, which is only called once
            // a service is registered.
            if (!config.city.enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Don't process on client
            if (mob.method_37908().field_9236) {
                // Only the server moves mobs authoritatively, so the push is applied there alone.
                return;
            }

            // Check if in city
            class_2338 currentPos = mob.method_24515();
            Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCityAt(
                currentPos, 
                mob.method_37908().method_27983()
            );

            if (cityOpt.isEmpty()) {
                return;
            }

            CityRegion city = cityOpt.get();

            // If hostile mobs not allowed, push them back
            if (!city.isHostileMobsAllowed()) {
                class_243 delta = mob.method_18798();
                
                // Only the horizontal part of the movement is considered
                class_243 horizontalDelta = new class_243(delta.field_1352, 0.0, delta.field_1350);
                
                // If moving, push them against their direction of movement
                if (horizontalDelta.method_1033() > 0.001) {
                    // The normalized direction scaled by -0.5 gives a fixed push of 0.5 opposite
                    // to travel, whatever the speed; a velocity of (3, 0, 4) yields (-0.3, 0,
                    // -0.4).
                    class_243 pushBack = horizontalDelta.method_1029().method_1021(-0.5);
                    // The vertical push is zero so gravity and jumping are left untouched.
                    mob.method_5762(pushBack.field_1352, 0.0, pushBack.field_1350);
                }
                
                // Clear pathfinding to prevent them from continuing to move
                if (mob.method_5942() != null) {
                    // Stopping navigation keeps the mob from walking straight back in on the next
                    // tick.
                    mob.method_5942().method_6340();
                }
            }
        } catch (Exception e) {
            ZenithraMod.LOG.error("Error handling mob movement in city", e);
        }
    }
}
