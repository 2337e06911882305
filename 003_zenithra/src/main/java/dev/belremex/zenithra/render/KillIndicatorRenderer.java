/*
 * Draws a coloured diamond model above every player in the client world, tinted by the
 * PlayerCursorState that the ServiceRegistry holds for that player, which KillIndicatorPackets
 * fills from server messages. render computes one rotation angle per frame into the shared static
 * field before looping, so every diamond turns in step. renderDiamond loads the model when needed
 * and applies position, rotation and scale. Errors are logged, and each diamond's transform is
 * closed in a finally block.
 */
package dev.belremex.zenithra.render;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.indicator.PlayerCursorState;
import dev.belremex.zenithra.indicator.ServiceRegistry;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

public class KillIndicatorRenderer {
	/**
	 * Written by render each frame while rotation is enabled, and read by renderDiamond in the
	 * same pass.
	 */
	private static float rotationAngle = 0.0f;

	// Diamond size constants
	private static final float DIAMOND_HEIGHT = 0.8f;

	private KillIndicatorRenderer() {}

	public static void render(WorldRenderContext context) {
		try {
			// Check if kill indicators are enabled in config
			ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
			if (!config.killIndicator.enabled) {
				return;
			}

			class_310 client = class_310.method_1551();
			if (client.field_1687 == null || client.field_1724 == null) {
				return;
			}

			float partialTick = context.tickCounter().method_60637(true);

			// Rotation based on partial tick for smooth animation
			if (config.killIndicator.rotateIndicator) {
				// Follows the world's game time and the partial tick, so it turns half a degree a tick
				// whatever the frame rate.
				rotationAngle = (client.field_1687.method_8510() % 720 + partialTick) * 0.5f;
				// For the angle just computed, game time 1000 and partial tick 0.5 give (280 +
				// 0.5) × 0.5 = 140.25 degrees.
				if (rotationAngle >= 360.0f) {
					rotationAngle -= 360.0f;
				}
			}

			class_243 cameraPos = context.camera().method_19326();

			for (class_1657 player : client.field_1687.method_18456()) {
				PlayerCursorState state = ServiceRegistry.get().getPlayerState(player.method_5667());
				renderDiamond(context.consumers(), context.matrixStack(), player, cameraPos, partialTick, state, config);
			}
		} catch (Exception e) {
			ZenithraMod.LOG.error("Error rendering kill indicators", e);
		}
	}

	private static void renderDiamond(class_4597 bufferSource, class_4587 poseStack, class_1657 player, class_243 cameraPos, float partialTick, PlayerCursorState state, ZenithraConfig config) {
		// Initialize model if not loaded
		if (!KillIndicatorModel.isLoaded()) {
			// Loading is retried on each call until it succeeds; while it fails, this diamond is
			// skipped without touching the pose stack.
			KillIndicatorModel.init();
			if (!KillIndicatorModel.isLoaded()) {
				return;
			}
		}

		poseStack.method_22903();

		try {
			class_243 playerPos = player.method_30950(partialTick);

			double playerX = playerPos.field_1352 - cameraPos.field_1352;
			// The diamond floats 0.8 above the sum of the interpolated Y and method_17682(),
			// measured from the camera.
			double playerY = playerPos.field_1351 + player.method_17682() + DIAMOND_HEIGHT - cameraPos.field_1351;
			double playerZ = playerPos.field_1350 - cameraPos.field_1350;

			poseStack.method_22904(playerX, playerY, playerZ);

			// Apply rotation if enabled
			if (config.killIndicator.rotateIndicator) {
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotationAngle));
			}

			// Apply configurable diamond size scaling
			float size = config.killIndicator.diamondSize / 100.0f;
			poseStack.method_22905(size, size, size);
			// This shift comes after rotation and scaling, so model point (0.5, 0.5, 0.5) lands on
			// the pivot above the player; at diamondSize 50 it moves the model 0.25 along each
			// axis.
			poseStack.method_22904(-0.5, -0.5, -0.5);

			float r = state.getRed();
			float g = state.getGreen();
			float b = state.getBlue();

			// Render the diamond using the model
			class_4588 buffer = bufferSource.getBuffer(class_1921.method_23580(class_2960.method_60655("minecraft", "textures/block/white_concrete.png")));

			// Render all faces of the diamond model
			KillIndicatorModel.renderDiamond(poseStack, buffer, 0xF000F0, 0, r, g, b, 0.9f);
		} catch (Exception e) {
			ZenithraMod.LOG.error("Error in renderDiamond", e);
		} finally {
			poseStack.method_22909();
		}
	}
}
