/*
 * Runs at the start of the renderer's name check and forces the answer to false for any living
 * entity that is not a player and for which ShouldRenderHealthBarRule.applies returns true. For
 * every other entity the original check decides.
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

/**
 * Suppresses the name tag rendering of non-player living entities
 * whose health bar applies.
 */
@Mixin(class_897.class)
public abstract class EntityRendererMixin {

    @Inject(method = "shouldShowName(Lnet/minecraft/world/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    private void suppressNameForHealthBarEntities(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        // An exception is logged at debug level and leaves the callback untouched, so the original
        // name check still runs.
        try {
            if (!(entity instanceof class_1309 livingEntity)) return;
            if (entity instanceof class_1657) return;
            if (!ShouldRenderHealthBarRule.applies(livingEntity)) return;
            // Setting the return value on this cancellable injection skips the original method.
            cir.setReturnValue(false);
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error suppressing entity name for health bar", e);
        }
    }
}
