package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ConfigCache;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupServiceRegistry;
import dev.belremex.zenithra.util.DetermineNearbyGroupMembersRule;

import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to modify loot drops when group members kill entities.
 * Adds bonus luck stacking based on nearby group members.
 * Also prevents PvP in city regions when disabled.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    private LivingEntityMixin() {}

    /**
     * Rewrites only the luck argument passed to the loot builder, so the rest of loot generation
     * is unchanged.
     */
    @ModifyArg(
        method = "dropFromLootTable",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/storage/loot/LootParams$Builder;withLuck(F)Lnet/minecraft/world/level/storage/loot/LootParams$Builder;"
        ),
        index = 0
    )
    private float modifyLootLuck(float luck) {
        try {
            class_1309 entity = (class_1309) (Object) this;
            
            // Get the damage source to find who killed this entity
            class_1282 damageSource = entity.method_6081();
            // Entities that died without a recorded damage source get vanilla luck.
            if (damageSource == null) {
                return luck;
            }
            
            // Check if the killer is a player
            if (!(damageSource.method_5529() instanceof class_3222 killer)) {
                return luck;
            }

            // Check if group feature is enabled
            if (!ConfigCache.getGroupConfig().enabled || !GroupServiceRegistry.isRegistered()) {
                return luck;
            }

            // Get the player's group
            Optional<Group> groupOpt = GroupServiceRegistry.get().getPlayerGroup(killer.method_5667());
            if (groupOpt.isEmpty()) {
                return luck;
            }

            Group group = groupOpt.get();
            
            // Find nearby group members
            var nearbyMembers = DetermineNearbyGroupMembersRule.applies(killer, group);
            // The count is expected to include the killer, so one means no other group member
            // nearby.
            int memberCount = nearbyMembers.size();
            
            // If only 1 member (the killer), no bonus
            if (memberCount <= 1) {
                return luck;
            }
            
            // Calculate bonus: stack luck for each additional member
            // Each additional member has a 25% chance to apply the luck bonus
            int groupBonus = 0;
            
            // Starts at 1 to skip the killer. Each extra member rolls independently at 25%, so
            // with 4 members the bonus ranges 0 to 3, averaging 0.75.
            for (int i = 1; i < memberCount; i++) {
                // For each additional member, 25% chance to add 1 loot luck level
                if (ThreadLocalRandom.current().nextFloat() < 0.25f) {
                    groupBonus++;
                }
            }
            
            // The bonus is added on top of existing luck, never replacing it.
            return luck + groupBonus;
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error modifying loot luck for group bonus", e);
            // On any error the original luck is returned so loot still drops normally.
            return luck;
        }
    }

    /**
     * Prevent player-on-player damage in city regions when PvP is disabled.
     * Checks if damage is from a player to another player within a city.
     */
    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void onHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        try {
            class_1309 victim = (class_1309) (Object) this;

            // Only protect players from damage in cities
            if (!(victim instanceof class_1657)) {
                return;
            }

            // Check if city feature is enabled
            if (!ConfigCache.getCityConfig().enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }

            // Check if source is a player
            class_1297 attacker = source.method_5529();
            // Only damage whose causing entity is a player is blocked; environment and mob damage
            // still apply.
            if (!(attacker instanceof class_1657)) {
                return;
            }

            // Check if victim is in a city
            class_2338 victimPos = victim.method_24515();
            // The lookup uses the victim's block position and dimension, so the attacker's
            // location does not matter.
            Optional<CityRegion> victimCity =
                CityServiceRegistry.get().getCityAt(victimPos, victim.method_37908().method_27983());

            if (victimCity.isPresent() && !victimCity.get().isPvpEnabled()) {
                // PvP is disabled in this city - prevent the damage
                if (attacker instanceof class_1657 playerAttacker) {
                    Messages.CITY_PVP_DISABLED.sendActionBar(playerAttacker);
                }
                // Returning false at HEAD cancels the hurt call, so no damage or knockback is
                // applied.
                cir.setReturnValue(false);
            }
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error checking PvP protection in city", e);
        }
    }
}
