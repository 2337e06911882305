/*
 * Hooks the start of the renderer's shouldShowName check and forces false for non-player living
 * entities when health bars are enabled in the config and ShouldRenderHealthBarRule applies to the
 * entity. In every other case the hook returns without setting a value, and the vanilla logic
 * decides as usual. Any exception is logged and likewise leaves the vanilla result in place.
 */
package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.util.ShouldRenderHealthBarRule;

import me.shedaniel.autoconfig.AutoConfig;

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

    @Inject(method = "shouldShowName(Lnet/minecraft/world/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    private void suppressNameForHealthBarEntities(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        try {
            // Players are living entities too, but they are excluded here, so player nameplates
            // are never hidden by this hook.
            if (!(entity instanceof class_1309 livingEntity) || entity instanceof class_1657) {
                return;
            }

            // The config is read on every call, so toggling health bars takes effect without a
            // restart.
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();

            if (!config.healthBar.enabled || !ShouldRenderHealthBarRule.applies(livingEntity, config)) {
                return;
            }

            // Hide the vanilla nameplate for non-player entities that get a health bar.
            cir.setReturnValue(false);
        } catch (Exception e) {
            ZenithraMod.LOG.error("Error suppressing entity name for health bar", e);
        }
    }
}
