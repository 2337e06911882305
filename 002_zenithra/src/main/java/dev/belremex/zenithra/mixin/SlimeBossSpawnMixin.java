package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.entity.ModEntities;
import dev.belremex.zenithra.entity.slimeboss.SlimeBossEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to add custom spawn rules for the SlimeBoss.
 * This allows the SlimeBoss to spawn naturally in certain conditions.
 */
@Mixin(class_1588.class)
public abstract class SlimeBossSpawnMixin {

  /**
   * Set while the boss's own spawn rule is checked below, so that nested check is the vanilla one.
   */
  @Unique
  private static boolean zenithra$checkingBossSpawn;

  /**
   * Intercepts the monster spawn check for the SlimeBoss type.
   */
  @Inject(method = "checkMonsterSpawnRules", at = @At("HEAD"), cancellable = true)
  private static void checkSlimeBossSpawnRules(
      class_1299<? extends class_1588> type,
      class_5425 world,
      class_3730 spawnReason,
      class_2338 pos,
      class_5819 random,
      CallbackInfoReturnable<Boolean> cir) {

    // Any exception leaves the return value untouched, so the vanilla spawn rules decide.
    try {
      // Only apply to our custom SlimeBoss type, and not to the check of its own spawn below
      if (!type.equals(ModEntities.SLIME_BOSS) || zenithra$checkingBossSpawn) {
        // Every other monster type returns here without changing the vanilla result.
        return;
      }

      // Only apply to natural spawns
      if (spawnReason != class_3730.field_16459) {
        return;
      }

      // Only on the server
      if (!(world instanceof class_3218 serverWorld)) {
        return;
      }

      // Check if we're in a swamp or deep dark biome
      var biome = serverWorld.method_23753(pos);
      // Either of the two biomes qualifies; all others refuse the natural spawn.
      boolean isSwamp = biome.method_40225(class_1972.field_9471);
      boolean isDeepDark = biome.method_40225(class_1972.field_37543);
      if (!isSwamp && !isDeepDark) {
        cir.setReturnValue(false);
        return;
      }

      // Check Y level (between 5 below and 10 above sea level)
      if (pos.method_10264() < serverWorld.method_8615() - 5 || pos.method_10264() > serverWorld.method_8615() + 10) {
        // With a sea level of 63, only Y 58 to 73 inclusive passes.
        cir.setReturnValue(false);
        return;
      }

      // Check if the position is at the surface
      class_2338 groundPos = serverWorld.method_8598(
          class_2902.class_2903.field_13203,
          pos);
      // The heightmap Y must equal the spawn Y exactly, so positions under cover or in mid-air are
      // rejected.
      if (groundPos.method_10264() != pos.method_10264()) {
        cir.setReturnValue(false);
        return; // Not on ground
      }

      // Rare chance (1 in 200 spawn attempts in correct conditions)
      if (random.method_43048(200) != 0) {
        cir.setReturnValue(false);
        return;
      }

      // Check if we can spawn a SlimeBoss at this location
      zenithra$checkingBossSpawn = true;
      boolean allowed = class_1317.method_20638(ModEntities.SLIME_BOSS, serverWorld, spawnReason, pos, random);
      zenithra$checkingBossSpawn = false;
      if (!allowed) {
        // Re-runs vanilla placement checks for the boss type so it only appears where that type
        // may normally stand.
        cir.setReturnValue(false);
        return;
      }

      // Create and spawn the SlimeBoss
      SlimeBossEntity slimeBoss = ModEntities.SLIME_BOSS.method_5883(serverWorld);
      if (slimeBoss != null) {
        // Adding 0.5 centres the boss on the block.
        slimeBoss.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
            random.method_43057() * 360.0F, 0.0F);

        // Check if the location is valid
        if (slimeBoss.method_5979(serverWorld, spawnReason) && slimeBoss.method_5957(serverWorld)) {
          // The boss is added to the world inside the spawn check itself, so the caller's own
          // attempt is refused: it would add a second boss.
          serverWorld.method_8649(slimeBoss);
          cir.setReturnValue(false);
        }
      }
    } catch (Exception exception) {
      ZenithraMod.LOG.debug("Error checking slime boss spawn rules", exception);
    }
  }
}
