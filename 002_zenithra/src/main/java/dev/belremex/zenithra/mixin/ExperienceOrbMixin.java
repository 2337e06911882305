package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ConfigCache;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupServiceRegistry;
import dev.belremex.zenithra.util.DetermineNearbyGroupMembersRule;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into ExperienceOrb to implement group experience sharing.
 * When a group member picks up XP, they receive the full amount and every other
 * nearby group member receives half of it (at least 1).
 */
@Mixin(class_1303.class)
public abstract class ExperienceOrbMixin {

    /**
     * Gives access to the orb's XP value from inside the mixin.
     */
    @Shadow
    public abstract int method_5919();

    /**
     * How many merged orbs this orb stands for.
     */
    @Shadow
    private int field_27009;

    /**
     * Inject into ExperienceOrb.playerTouch to implement group experience sharing.
     */
    @Inject(
        method = "playerTouch",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onPlayerTouch(class_1657 player, CallbackInfo ci) {
        try {
            // Only process on server side
            if (player.method_37908().field_9236) {
                return;
            }

            // Check if group system is initialized
            if (!GroupServiceRegistry.isRegistered()) {
                return;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return;
            }

            if (!ConfigCache.getGroupConfig().enabled) {
                return;
            }

            // Check if player is in a group
            Optional<Group> groupOpt = GroupServiceRegistry.get().getPlayerGroup(serverPlayer.method_5667());
            if (groupOpt.isEmpty()) {
                return;
            }

            Group group = groupOpt.get();

            // Find nearby group members
            List<class_3222> nearbyMembers = DetermineNearbyGroupMembersRule.applies(serverPlayer, group);

            // If only player is nearby, let vanilla behavior handle it
            if (nearbyMembers.size() <= 1) {
                return;
            }

            // The pickup delay holds as in the vanilla pickup, which takes nothing while it runs
            if (serverPlayer.field_7504 != 0) {
                return;
            }
            serverPlayer.field_7504 = 2;

            // Get the XP value of one orb
            int orbXp = method_5919();

            // The player who touched the orb gets the full amount
            serverPlayer.method_7255(orbXp);

            // Every other nearby member gets half of it, at least 1
            int sharedXp = Math.max(1, orbXp / 2);

            for (class_3222 nearbyMember : nearbyMembers) {
                // Matched by reference so the toucher is not paid twice.
                if (nearbyMember != serverPlayer) {
                    nearbyMember.method_7255(sharedXp);
                }
            }

            // One merged orb is paid out per touch, as the normal pickup does; the orb is removed
            // with the last one, and vanilla cancelled so its XP is not also given out.
            class_1303 orb = (class_1303) (Object) this;
            if (--this.field_27009 == 0) {
                orb.method_31472();
            }
            ci.cancel(); // Prevent vanilla behavior
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error handling experience orb sharing in group", e);
        }
    }
}
