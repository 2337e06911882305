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
 * Mixin zu {@link class_3222}, um neue Kill-Indikator-Hooks hinzuzufügen.
 *
 * <p>Ziele:
 * <ul>
 *   <li>Beim Angriff (attack) auf einen Spieler → orange Indikator markieren (serverseitig + Client-Sync)</li>
 *   <li>Beim Tod eines Spielers → roten Indikator für den Killer aktualisieren</li>
 * </ul>
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

  private ServerPlayerEntityMixin() {}

  @Inject(method = "attack", at = @At("HEAD"))
  private void onAttackEntity(class_1297 target, CallbackInfo ci) {
    // Runs at the head of attack, before vanilla damage logic, so the orange mark is set even if
    // the hit later deals no damage.
    try {
      // Dieses Mixin wird nur serverseitig instanziiert, daher ist der Cast sicher.
      class_3222 self = (class_3222)(Object) this;

      // Nur orange markieren, wenn ein Spieler einen anderen Spieler angreift
      if (!(target instanceof class_1657)) {
        return;
      }

      // Settings are read per attack, so a config reload takes effect on the next hit without
      // restarting.
      ZenithraConfig.KillIndicatorSettings killSettings = ConfigCache.getKillIndicatorConfig();
      if (!killSettings.enabled) {
        return;
      }

      // Markiere serverseitig, dass dieser Spieler angegriffen hat
      ServiceRegistry.get().markPlayerAttacked(self.method_5667(), killSettings.orangeDurationSeconds * 20L);

      // Sende einen orangenen Status mit Ablaufzeit an alle Spieler (für Client-Rendering)
      long expiryMilli = System.currentTimeMillis() + (killSettings.orangeDurationSeconds * 1000L);
      // The expiry is wall-clock milliseconds for the client, while the server mark above uses
      // ticks; 10 seconds gives 200 ticks there and now plus 10000 ms here.
      KillIndicatorPackets.sendToAllPlayers(self, self.method_5667(), PlayerCursorState.ORANGE, expiryMilli);
    } catch (Exception e) {
      // Any failure is swallowed at debug level so a kill-indicator problem can never abort the
      // vanilla attack.
      ZenithraMod.LOG.debug("Error handling player attack in kill indicator", e);
    }
  }

  /**
   * Hooked at the head of die, before vanilla death handling, so the damage source still names the
   * killer.
   */
  @Inject(method = "die", at = @At("HEAD"))
  private void onDeath(class_1282 damageSource, CallbackInfo ci) {
    try {
      // Prüfe, ob der Angreifer ein Spieler ist
      class_1297 attacker = damageSource.method_5529();
      // Only a server player killer counts; environmental deaths, mobs and a null attacker all
      // fall out here because instanceof is false for null.
      if (!(attacker instanceof class_3222)) {
        return;
      }

      class_3222 killerPlayer = (class_3222) attacker;

      ZenithraConfig.KillIndicatorSettings killSettings = ConfigCache.getKillIndicatorConfig();
      if (!killSettings.enabled) {
        return;
      }

      // Markiere den Killer als "getötet" für die Dauer des Roten-Effekts
      ServiceRegistry.get().markPlayerKilled(killerPlayer.method_5667(), killSettings.redDurationSeconds * 20L);

      // Sende roten Status für den Killer
      long expiryMilli = System.currentTimeMillis() + (killSettings.redDurationSeconds * 1000L);
      // The red status is keyed to the killer, not the victim, so every client colours the
      // killer's cursor.
      KillIndicatorPackets.sendToAllPlayers(killerPlayer, killerPlayer.method_5667(), PlayerCursorState.RED, expiryMilli);
    } catch (Exception e) {
      ZenithraMod.LOG.debug("Error handling player death in kill indicator", e);
    }
  }
}
