package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.entity.slimeboss.SlimeBossEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1621;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to handle boss slime entity removal behavior.
 * - Replaces the default slime split with a few small slimes when the boss is killed
 * - Marks the boss as removed without running the default removal logic
 */
@Mixin(class_1621.class)
public abstract class SlimeBossMixin {

  /**
   * Intercepts entity removal to bypass the default splitting mechanics
   * of the boss slime and handle proper cleanup.
   */
  @Inject(method = "remove", at = @At("HEAD"), cancellable = true)
  private void onRemoveBefore(class_1297.class_5529 reason, CallbackInfo ci) {
    // Exceptions are logged and not rethrown; if one occurs before ci.cancel(), vanilla removal
    // runs as normal.
    try {
      class_1621 self = (class_1621) (Object) this;

      // Only intercept SlimeBossEntity instances
      if (!(self instanceof SlimeBossEntity bossSlime)) {
        // Plain slimes pass straight through to vanilla remove, including their normal splitting.
        return;
      }

      // Prevent recursive removal loops
      if (bossSlime.isRemoving()) {
        // The call to method_31745 below can re-enter remove; the flag makes that second entry
        // cancel instead of spawning slimes again.
        ci.cancel();
        return;
      }

      bossSlime.setRemoving(true);

      // Shrink to size 1 so the boss does not split by itself
      self.method_7161(1, false);

      // Release small slimes only when killed on the server
      if (reason == class_1297.class_5529.field_26998 && !self.method_37908().field_9236
          && self.method_37908() instanceof class_3218) {

        // Spawn tiny slimes on death
        class_5819 random = self.method_59922();
        // method_43048(3) yields 0 to 2, giving 2 to 4 released slimes.
        int slimeCount = 2 + random.method_43048(3); // 2–4 Slimes
        for (int i = 0; i < slimeCount; i++) {
          class_1621 releasedSlime = new class_1621(class_1299.field_6069,
              (class_3218) self.method_37908());

          // method_43048(2) yields 0 or 1, so each released slime is size 2 or 3.
          int smallSize = 2 + random.method_43048(2); // 2–3
          releasedSlime.method_7161(smallSize, true);

          // Offsets range over -1.0 to just under 1.0 blocks around the boss on X and Z; Y is kept
          // as is.
          double offsetX = (random.method_43058() - 0.5) * 2.0;
          double offsetZ = (random.method_43058() - 0.5) * 2.0;

          releasedSlime.method_5808(
              self.method_23317() + offsetX,
              self.method_23318(),
              self.method_23321() + offsetZ,
              random.method_43057() * 360f,
              0f);

          ((class_3218) self.method_37908()).method_8649(releasedSlime);
        }
      }

      // Marks the boss removed directly, then cancelling skips the vanilla remove body that would
      // otherwise split it.
      self.method_31745(reason);
      ci.cancel();
    } catch (Exception exception) {
      ZenithraMod.LOG.error("Error in SlimeBossMixin.remove", exception);
    }
  }
}
