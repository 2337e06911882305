package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ConfigCache;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.indicator.PlayerCursorState;
import dev.belremex.zenithra.indicator.ServiceRegistry;
import dev.belremex.zenithra.network.killindicator.KillIndicatorPackets;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to detect player attacks on other players.
 * Marks the attacking player with orange cursor for configured duration.
 * Supports Attacked Indicator service for server-side tracking.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    private ServerPlayerEntityMixin() {}
    
    /**
     * Runs at the start of every attack by this server player, before vanilla attack handling.
     */
    @Inject(method = "attack", at = @At("HEAD"))
    private void onAttackEntity(class_1297 target, CallbackInfo ci) {
        try {
            class_3222 attacker = (class_3222) (Object) this;
            
            // Only track attacks on other players
            if (!(target instanceof class_1657)) {
                return;
            }
            
            ZenithraConfig.KillIndicatorSettings config = ConfigCache.getKillIndicatorConfig();
            if (!config.enabled) {
                return;
            }
            
            // Mark attacker as orange for configured duration
            ServiceRegistry.get().markPlayerAttacked(
                attacker.method_5667(),
                (long) config.orangeDurationSeconds * 20  // Convert seconds to ticks
            );
            
            // Send update to all connected clients
            long expiryTime = System.currentTimeMillis() + (config.orangeDurationSeconds * 1000L);
            KillIndicatorPackets.sendToAllPlayers(attacker, attacker.method_5667(), PlayerCursorState.ORANGE, expiryTime);
            
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error handling player attack in kill indicator", e);
        }
    }
    
    /**
     * Track player kills, overriding the orange tag.
     * Mark killer with red cursor when they kill another player.
     */
    @Inject(method = "die", at = @At("HEAD"))
    private void onDeath(class_1282 damageSource, CallbackInfo ci) {
        try {
            // Only track if killed by a player
            class_1297 attacker = damageSource.method_5529();
            // Only a server player killer is marked; other causes of death leave every indicator
            // unchanged.
            if (!(attacker instanceof class_3222 killer)) {
                return;
            }
            
            ZenithraConfig.KillIndicatorSettings config = ConfigCache.getKillIndicatorConfig();
            if (!config.enabled) {
                return;
            }
            
            // Mark killer with RED for configured duration (priority over orange)
            ServiceRegistry.get().markPlayerKilled(
                killer.method_5667(),
                (long) config.redDurationSeconds * 20  // Convert seconds to ticks
            );
            
            // Send red update to all connected clients
            long expiryTime = System.currentTimeMillis() + (config.redDurationSeconds * 1000L);
            KillIndicatorPackets.sendToAllPlayers(killer, killer.method_5667(), PlayerCursorState.RED, expiryTime);
            
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error handling player death in kill indicator", e);
        }
    }
}
