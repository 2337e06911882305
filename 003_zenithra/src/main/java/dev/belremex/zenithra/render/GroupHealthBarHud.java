/*
 * Draws a 2D health bar and name for each other member of the local player's group who is loaded
 * in the client world, stacked downward from the configured HUD position. Nothing is drawn when
 * there is no player or world, when the group feature is off, or when the group has one member or
 * none. Bars use HealthBarRenderHelper in its 2D mode under one pose transform that is opened at
 * the start and closed at the end.
 */
package dev.belremex.zenithra.render;

import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.constants.Colors;
import dev.belremex.zenithra.group.ClientGroupCache;
import dev.belremex.zenithra.group.Group;

import java.util.Optional;
import java.util.UUID;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class GroupHealthBarHud {
	private static final float HUD_BAR_WIDTH = 100.0f;
	private static final float HUD_BAR_HEIGHT = 12.0f;
	private static final float VERTICAL_SPACING = 18.0f;
	private static final float NAME_OFFSET_X = 105.0f;

	private GroupHealthBarHud() {}

	public static void render(class_332 guiGraphics, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		class_746 player = client.field_1724;

		if (player == null || client.field_1687 == null) {
			return;
		}

		ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
		if (!config.group.enabled) {
			return;
		}

		Optional<Group> groupOpt = ClientGroupCache.getPlayerGroup(player.method_5667());
		if (groupOpt.isEmpty()) {
			return;
		}

		Group group = groupOpt.get();
		if (group.getMemberCount() <= 1) {
			return;
		}

		class_4587 poseStack = guiGraphics.method_51448();
		poseStack.method_22903();

		float scale = config.group.hudScale / 100.0f;
		poseStack.method_22905(scale, scale, 1.0f);

		// Positions are divided by the scale applied above, so hudX and hudY stay in unscaled
		// screen units: hudScale 50 and hudX 10 give baseX 20, which is drawn at 10.
		float baseX = config.group.hudX / scale;
		float baseY = config.group.hudY / scale;

		int memberIndex = 0;
		for (UUID memberId : group.getMemberIds()) {
			if (memberId.equals(player.method_5667())) {
				continue;
			}

			class_1657 memberPlayer = client.field_1687.method_18470(memberId);
			if (memberPlayer == null) {
				continue;
			}

			// memberIndex grows only for drawn members, so skipped entries leave no gap: the
			// second drawn member sits at baseY plus 18.
			float yOffset = baseY + (memberIndex * VERTICAL_SPACING);

			float health = memberPlayer.method_6032();
			float maxHealth = memberPlayer.method_6063();
			// Clamped to 0..1: 10 of 20 gives 0.5, and 25 of 20 gives 1.0.
			float healthPercentage = Math.clamp(health / maxHealth, 0.0f, 1.0f);

			HealthBarRenderHelper.renderHealthBarFill(
				guiGraphics.method_51450(),
				poseStack,
				HUD_BAR_WIDTH,
				HUD_BAR_HEIGHT,
				healthPercentage,
				baseX,
				yOffset,
				false
			);

			HealthBarRenderHelper.renderHealthBarFrame(
				guiGraphics.method_51450(),
				poseStack,
				HUD_BAR_WIDTH,
				HUD_BAR_HEIGHT,
				baseX,
				yOffset,
				false
			);

			class_2561 playerName = memberPlayer.method_5477();
			// The name starts 105 units to the right, just past the 100-wide bar, and 2 units
			// down.
			guiGraphics.method_51439(
				client.field_1772,
				playerName,
				(int)(baseX + NAME_OFFSET_X),
				(int)(yOffset + 2.0f),
				Colors.COLOR_WHITE,
				true
			);

			memberIndex++;
		}

		poseStack.method_22909();
	}
}
