/*
 * Adds two group and city hooks to living entities. modifyLootLuck raises the luck value fed into
 * loot generation when a mob is killed by a server player whose group has more than one member
 * nearby. onHurt cancels damage from a player to a player who stands inside a city region with PvP
 * turned off, and tells the attacker on the action bar. Both hooks read the config on every call,
 * and on any exception they fall back to the vanilla value or behavior.
 */
package dev.belremex.zenithra.mixin;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupServiceRegistry;
import dev.belremex.zenithra.util.DetermineNearbyGroupMembersRule;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import me.shedaniel.autoconfig.AutoConfig;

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

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    private LivingEntityMixin() {
    }

    /**
     * Replaces the first argument of the withLuck call during loot dropping; returning the
     * incoming luck unchanged keeps the vanilla roll.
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
            class_1309 entity = (class_1309)(Object) this;

            // Without a recorded damage source there is no killer to check, so the luck passes
            // through unchanged.
            class_1282 damageSource = entity.method_6081();
            if (damageSource == null) {
                return luck;
            }

            class_1297 killer = damageSource.method_5529();
            // Only a server-side player killer qualifies; any other killer, or none at all, leaves
            // the luck as it is.
            if (!(killer instanceof class_3222 serverPlayer)) {
                return luck;
            }

            ZenithraConfig.GroupSettings config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig().group;
            if (!config.enabled || !GroupServiceRegistry.isRegistered()) {
                return luck;
            }

            Optional<Group> groupOpt = GroupServiceRegistry.get().getPlayerGroup(serverPlayer.method_5667());
            if (groupOpt.isEmpty()) {
                return luck;
            }

            Group group = groupOpt.get();
            // The size check and the subtraction below treat this list as including the killer, so
            // a count of 1 means the killer is alone and no bonus applies.
            List<class_3222> nearbyGroupMembers = DetermineNearbyGroupMembersRule.applies(serverPlayer, group, config);
            int nearbyGroupMemberCount = nearbyGroupMembers.size();

            if (nearbyGroupMemberCount <= 1) {
                return luck;
            }

            // Each nearby member besides the killer gives an independent
            // 25% chance of +1 luck.
            int additionalMembers = nearbyGroupMemberCount - 1;
            int bonusLuck = 0;
            for (int i = 0; i < additionalMembers; i++) {
                // The rolls come from ThreadLocalRandom rather than from the world's random
                // source, so they do not follow the world seed.
                if (ThreadLocalRandom.current().nextFloat() < 0.25f) {
                    bonusLuck++;
                }
            }
            return luck + bonusLuck;
        } catch (Exception e) {
            ZenithraMod.LOG.error("Error modifying loot luck for group bonus", e);
            return luck;
        }
    }

    /**
     * Cancelling at HEAD with false makes hurt report that no damage was dealt, and none of the
     * vanilla damage logic runs.
     */
    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void onHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        try {
            class_1309 victim = (class_1309)(Object) this;
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            
            // Only players are protected as victims; the city checks are skipped for mobs and when
            // the city feature is off or not registered.
            if (!(victim instanceof class_1657) || !config.city.enabled || !CityServiceRegistry.isRegistered()) {
                return;
            }
            
            class_1297 attacker = source.method_5529();
            // Damage without a player as its attacking entity, such as from the environment, is
            // never blocked here.
            if (!(attacker instanceof class_1657)) {
                return;
            }
            
            class_2338 victimPos = victim.method_24515();
            // The city is looked up at the victim's block position and dimension, so where the
            // attacker stands does not matter; an attacker outside a no-PvP city still cannot hurt
            // a victim inside it.
            Optional<CityRegion> victimCity = CityServiceRegistry.get().getCityAt(victimPos, victim.method_37908().method_27983());
            
            if (victimCity.isPresent() && !victimCity.get().isPvpEnabled()) {
                if (attacker instanceof class_1657 playerAttacker) {
                    // The attacker is told on the action bar why the hit had no effect before the
                    // damage is cancelled.
                    Messages.CITY_PVP_DISABLED.sendActionBar(playerAttacker);
                }
                cir.setReturnValue(false);
            }
        } catch (Exception e) {
            // If the check fails, the error is logged and the damage goes ahead, so a failure
            // never blocks a hit.
            ZenithraMod.LOG.error("Error checking PvP protection in city", e);
        }
    }
}
