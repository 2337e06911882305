package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupServiceRegistry;
import dev.belremex.zenithra.util.DetermineNearbyGroupMembersRule;

import java.util.List;
import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1303.class)
public abstract class ExperienceOrbMixin {

    @Shadow
    public abstract int method_5919();

    @Shadow
    private int field_27009;

    /**
     * Runs before the vanilla pickup; the vanilla path runs unchanged when the call is
     * client-side, the registry is unregistered, sharing is disabled, fewer than two members
     * are nearby, or the player's pickup delay runs.
     */
    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void onPlayerTouch(class_1657 player, CallbackInfo ci) {
        try {
            if (player.method_37908().field_9236 || !GroupServiceRegistry.isRegistered()) {
                return;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return;
            }

            ZenithraConfig.GroupSettings config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig().group;
            if (!config.enabled) {
                return;
            }

            Optional<Group> groupOpt = GroupServiceRegistry.get().getPlayerGroup(serverPlayer.method_5667());
            if (groupOpt.isEmpty()) {
                return;
            }

            Group group = groupOpt.get();
            List<class_3222> nearbyMembers = DetermineNearbyGroupMembersRule.applies(serverPlayer, group, config);

            // The nearby list is expected to include the touching player, so a size of 1 means
            // nobody else is around to share with.
            if (nearbyMembers.size() <= 1) {
                return;
            }

            // The pickup delay holds as in the vanilla pickup, which takes nothing while it runs.
            if (serverPlayer.field_7504 != 0) {
                return;
            }
            serverPlayer.field_7504 = 2;

            // The touching player receives the value of one of the merged orbs; every other nearby
            // group member receives half of it (at least 1). The orb goes with its last one.
            int orbXp = this.method_5919();
            serverPlayer.method_7255(orbXp);

            // Members get half rounded down with a minimum of 1, so a 1 XP orb still gives 1 to
            // each and total XP is created, not split: 5 XP gives 5 to the toucher and 2 to each
            // other member.
            int sharedXp = Math.max(1, orbXp / 2);
            for (class_3222 member : nearbyMembers) {
                if (member != serverPlayer) {
                    member.method_7255(sharedXp);
                }
            }

            // One merged orb is paid out per touch, as the vanilla pickup does; the orb is discarded
            // with the last one, and vanilla pickup cancelled so the XP is not granted a second time.
            class_1303 self = (class_1303)(Object) this;
            if (--this.field_27009 == 0) {
                self.method_31472();
            }

            ci.cancel();
        } catch (Exception e) {
            ZenithraMod.LOG.error("Error handling experience orb sharing in group", e);
        }
    }
}
