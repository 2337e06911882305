package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.indicator.PlayerCursorState;
import dev.belremex.zenithra.indicator.ServiceRegistry;
import dev.belremex.zenithra.network.killindicator.KillIndicatorPackets;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tracks player PvP actions to update kill indicator states.
 * Inject into ServerPlayerEntity for server-side events.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * Mixin classes are never instantiated directly.
     */
    private ServerPlayerEntityMixin() {}

    /**
     * Called when a player attacks another entity.
     * If the target is a player, mark the attacker as "attacked" (orange cursor).
     */
    @Inject(method = "attack", at = @At("HEAD"))
    private void onAttackEntity(class_1297 target, CallbackInfo ci) {
        // Exceptions are logged rather than thrown so the attack itself still goes through.
        try {
            class_3222 attacker = (class_3222) (Object) this;
            
            // Only track player-on-player attacks for kill indicator
            if (!(target instanceof class_1657)) {
                // Attacks on non-player entities never change the cursor state.
                return;
            }

            // Check config
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            // The registry state counts in ticks at 20 per second, so 10 seconds becomes 200
            // ticks.
            if (config == null || !config.killIndicator.enabled) {
                return;
            }

            // Mark attacker as "attacked" for configured duration
            ServiceRegistry.get().markPlayerAttacked(
                    attacker.method_5667(),
                    config.killIndicator.orangeDurationSeconds * 20L
            );

            // Send packet to clients to show orange cursor, unless a kill still keeps the attacker red
            if (ServiceRegistry.get().getPlayerState(attacker.method_5667()) == PlayerCursorState.RED) {
                return;
            }
            long expiryTime = System.currentTimeMillis() + (config.killIndicator.orangeDurationSeconds * 1000L);
            // The client expiry uses wall-clock milliseconds, so 10 seconds adds 10000 ms; it and
            // the tick count must come from the same config value.
            KillIndicatorPackets.sendToAllPlayers(attacker, attacker.method_5667(), PlayerCursorState.ORANGE, expiryTime);
        } catch (Exception e) {
            ZenithraMod.LOG.error("Error handling player attack in kill indicator", e);
        }
    }

    /**
     * Called when this player dies. If a player killed them, mark the killer as "killed" (red cursor).
     */
    @Inject(method = "die", at = @At("HEAD"))
    private void onDeath(class_1282 damageSource, CallbackInfo ci) {
        // Logged instead of thrown so the death still completes.
        try {
            // Check if the killer was a player
            class_1297 attacker = damageSource.method_5529();
            // Deaths with no attacker or a non-player attacker leave every cursor unchanged.
            if (!(attacker instanceof class_3222 killer)) {
                return;
            }

            // Check config
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            if (config == null || !config.killIndicator.enabled) {
                return;
            }

            // Mark killer as "killed" for configured duration
            ServiceRegistry.get().markPlayerKilled(
                    killer.method_5667(),
                    config.killIndicator.redDurationSeconds * 20L
            );

            // Send packet to clients to show red cursor
            long expiryTime = System.currentTimeMillis() + (config.killIndicator.redDurationSeconds * 1000L);
            // Red uses its own duration, redDurationSeconds, converted the same way as the orange
            // case.
            KillIndicatorPackets.sendToAllPlayers(killer, killer.method_5667(), PlayerCursorState.RED, expiryTime);
        } catch (Exception e) {
            ZenithraMod.LOG.error("Error handling player death in kill indicator", e);
        }
    }
}
