/*
 * Hooks the start of the entity renderer's name-visibility check. For non-player living entities
 * that ShouldRenderHealthBarRule accepts, it forces the check to return false, so the vanilla name
 * tag is hidden. The filter matches HealthBarRenderer, which draws the name beside the bar
 * instead.
 */
package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.util.ShouldRenderHealthBarRule;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_897.class)
public abstract class EntityRendererMixin {
    @Inject(
        method = "shouldShowName(Lnet/minecraft/world/entity/Entity;)Z",
        at = @At("HEAD"),
        cancellable = true
    )
    private void suppressNameForHealthBarEntities(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        try {
            // Non-living entities and players return without touching cir, so vanilla behaviour
            // stays.
            if (!(entity instanceof class_1309 livingEntity)) return;
            if (entity instanceof class_1657) return;
            if (!ShouldRenderHealthBarRule.applies(livingEntity)) return;

            // Setting a value on the cancellable callback ends shouldShowName early with false.
            cir.setReturnValue(false);
        } catch (Exception e) {
            // On an exception cir is left unchanged, so the original method still decides.
            ZenithraMod.LOG.debug("Error suppressing entity name for health bar", e);
        }
    }
}
