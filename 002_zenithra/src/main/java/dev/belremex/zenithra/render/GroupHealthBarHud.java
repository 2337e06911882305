/*
 * Draws a 2D HUD column of health bars and names for the local player's other group members.
 * render stops early when there is no player or world, when the group feature is off, when the
 * player has no cached group, or when the group has only one member. It scales the pose stack by
 * config.hudScale percent and divides the configured position by that scale, so the column begins
 * at hudX, hudY on screen. Each member shown gets one row: a fill, a frame, then the name.
 */
package dev.belremex.zenithra.render;

import dev.belremex.zenithra.config.ConfigCache;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.constants.Colors;
import dev.belremex.zenithra.group.ClientGroupCache;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupMemberOnlineStatus;
import dev.belremex.zenithra.util.ClientPlayerNameUtil;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_746;

/**
 * HUD-based health bar renderer for group members.
 * Renders in screen overlay (2D) instead of world space.
 */
public class GroupHealthBarHud {

	/**
	 * These sizes are in unscaled units; the pose stack scale multiplies them when drawn.
	 */
	private static final float HUD_BAR_WIDTH = 100.0f;
	private static final float HUD_BAR_HEIGHT = 12.0f;
	private static final float VERTICAL_SPACING = 18.0f;
	/**
	 * With a bar width of 100, the name starts 5 units to the right of the bar.
	 */
	private static final float NAME_OFFSET_X = 105.0f;

	private GroupHealthBarHud() {}

	/**
	 * Render group member health bars in HUD overlay.
	 */
	public static void render(class_332 guiGraphics) {
		class_310 client = class_310.method_1551();
		class_746 player = client.field_1724;
		if (player == null || client.field_1687 == null) return;

		ZenithraConfig.GroupSettings config = ConfigCache.getGroupConfig();
		if (!config.enabled) return;

		Optional<Group> groupOpt = ClientGroupCache.getPlayerGroup(player.method_5667());
		if (groupOpt.isEmpty()) return;

		Group group = groupOpt.get();
		// The count includes the local player, so 1 means no one else is in the group.
		if (group.getMemberCount() <= 1) return;

		class_4587 poseStack = guiGraphics.method_51448();
		// Matched by the pop at the end; nothing returns between them.
		poseStack.method_22903();

		// Apply position and scale from config
		float scale = config.hudScale / 100.0f;
		poseStack.method_22905(scale, scale, 1.0f);

		// Example: hudX 50 and hudScale 200 give a scale of 2 and baseX 25, which is drawn at 25 ×
		// 2 = 50 on screen.
		float baseX = config.hudX / scale;
		float baseY = config.hudY / scale;

		// Counts only rows actually drawn, so skipped members leave no gaps.
		int memberIndex = 0;
		for (UUID memberId : group.getMemberIds()) {
			if (memberId.equals(player.method_5667())) continue;

			// Only show online members
			if (!GroupMemberOnlineStatus.isMemberOnline(group.getGroupId(), memberId)) continue;

			// Get health from the player entity in the client world
			class_1657 memberPlayer = client.field_1687.method_18470(memberId);

			// Online members whose entity is not present in the client world get no row.
			if (memberPlayer == null) continue;

			String memberName = ClientPlayerNameUtil.getPlayerName(memberId);
			// Row 0 sits at baseY and row 2 at baseY + 36.
			float yOffset = baseY + (memberIndex * VERTICAL_SPACING);

			// Example: 15 health out of 20 gives 0.75; the clamp keeps the fill within 0 to 1.
			float healthPercentage = Math.clamp(memberPlayer.method_6032() / memberPlayer.method_6063(), 0f, 1f);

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

			// The +2 moves the text down into the 12-unit bar row; the int casts drop fractions.
			guiGraphics.method_51439(
				client.field_1772,
				class_2561.method_43470(memberName),
				(int) (baseX + NAME_OFFSET_X),
				(int) (yOffset + 2),
				Colors.COLOR_WHITE,
				true
			);

			memberIndex++;
		}

		poseStack.method_22909();
	}
}
