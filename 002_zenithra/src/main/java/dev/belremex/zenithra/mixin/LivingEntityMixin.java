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
 * Mixin into LivingEntity to implement group bonuses and PvP protection.
 * Handles luck modifier application and PvP damage prevention.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

	private LivingEntityMixin() {
	}

	/**
	 * Changes the luck argument passed to the loot builder when a group member kills the entity.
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
			class_1282 damageSource = entity.method_6081();
			if (damageSource == null) {
				return luck;
			}

			// Only a server player counts as the killer; kills from any other source keep the
			// normal luck.
			if (!(damageSource.method_5529() instanceof class_3222 killer)) {
				return luck;
			}

			if (!ConfigCache.getGroupConfig().enabled || !GroupServiceRegistry.isRegistered()) {
				return luck;
			}

			Optional<Group> groupOpt = GroupServiceRegistry.get().getPlayerGroup(killer.method_5667());
			if (groupOpt.isEmpty()) {
				return luck;
			}

			Group group = groupOpt.get();
			int nearbyCount = DetermineNearbyGroupMembersRule.applies(killer, group).size();

			// No bonus if only the killer is nearby
			if (nearbyCount <= 1) {
				return luck;
			}

			// Each additional group member (beyond the killer) has a 25% chance to add +1 luck
			int additionalMembers = nearbyCount - 1;
			int luckBonus = 0;
			// With 3 other members nearby, the bonus ranges from 0 to 3 and averages 0.75.
			for (int i = 0; i < additionalMembers; i++) {
				if (ThreadLocalRandom.current().nextFloat() < 0.25F) {
					luckBonus++;
				}
			}
			return luck + luckBonus;
		} catch (Exception e) {
			ZenithraMod.LOG.debug("Error modifying loot luck for group bonus", e);
			// Errors fall back to the unchanged luck, so loot drops are never blocked.
			return luck;
		}
	}

	/**
	 * Prevent PvP damage in protected areas.
	 * When a player tries to damage another player in a city with PvP disabled,
	 * cancel the damage.
	 */
	@Inject(
			method = "hurt",
			at = @At("HEAD"),
			cancellable = true
	)
	private void onHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// Only player-on-player damage is stopped, and only when the victim stands in a city that
		// has PvP disabled; the attacker's position is not checked.
		try {
			class_1309 victim = (class_1309) (Object) this;
			
			// Only check if victim is a player
			if (!(victim instanceof class_1657)) {
				return;
			}

			if (!ConfigCache.getCityConfig().enabled || !CityServiceRegistry.isRegistered()) {
				return;
			}

			// Check if damage source is from another player
			class_1297 attacker = source.method_5529();
			if (!(attacker instanceof class_1657)) {
				return;
			}

			// Check if victim is in a protected city with PvP disabled
			class_2338 victimPos = victim.method_24515();
			Optional<CityRegion> victimCityOpt = CityServiceRegistry.get().getCityAt(
				victimPos, victim.method_37908().method_27983());
			
			if (victimCityOpt.isPresent() && !victimCityOpt.get().isPvpEnabled()) {
				// PvP is disabled in this city - prevent damage
				// Show action bar message to the attacking player
				if (attacker instanceof class_1657 playerAttacker) {
					Messages.CITY_PVP_DISABLED.sendActionBar(playerAttacker);
				}
				
				// Cancel the damage - return false means damage was not applied
				cir.setReturnValue(false);
			}
		} catch (Exception e) {
			ZenithraMod.LOG.debug("Error checking PvP protection in city", e);
		}
	}
}
