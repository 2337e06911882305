package dev.belremex.zenithra.render;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ConfigCache;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.indicator.PlayerCursorState;
import dev.belremex.zenithra.indicator.ServiceRegistry;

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

/**
 * Renders a colored diamond 3D model on top of players, tinted by their cursor state.
 */
public class KillIndicatorRenderer {

	private static float rotationAngle = 0.0f;

	/** Height of the diamond above player's head */
	private static final float DIAMOND_HEIGHT = 0.8f;

	private KillIndicatorRenderer() { }

	/**
	 * Render kill indicator diamonds on all visible players.
	 */
	public static void render(WorldRenderContext context) {
		try {
			ZenithraConfig.KillIndicatorSettings config = ConfigCache.getKillIndicatorConfig();
			if (!config.enabled) return;

			class_310 client = class_310.method_1551();
			if (client.field_1687 == null || client.field_1724 == null) return;

			float partialTick = context.tickCounter().method_60637(true);

			// Update rotation angle for spinning effect
			if (config.rotateIndicator) {
				// Driven by the world's game time and the partial tick, so the spin speed does not
				// depend on frame rate.
				rotationAngle = (client.field_1687.method_8510() % 720 + partialTick) * 0.5f;
				// Keeps the angle within 0..360 so the float does not grow without bound.
				if (rotationAngle >= 360.0f) {
					rotationAngle -= 360.0f;
				}
			}

			class_243 cameraPos = context.camera().method_19326();

			// Render diamond on each visible player
			for (class_1657 player : client.field_1687.method_18456()) {
				// Get player's cursor state
				PlayerCursorState state = ServiceRegistry.get().getPlayerState(player.method_5667());
				renderDiamond(context.consumers(), context.matrixStack(), player, cameraPos, partialTick, state, config);
			}
		} catch (Exception e) {
			ZenithraMod.LOG.debug("Error rendering kill indicators", e);
		}
	}

	/**
	 * Render a diamond model ON TOP of a player's head with configured settings.
	 */
	private static void renderDiamond(class_4597 bufferSource, class_4587 poseStack, class_1657 player,
					class_243 cameraPos, float tickDelta, PlayerCursorState state, ZenithraConfig.KillIndicatorSettings config) {
		// Try to initialize model if not loaded
		if (!KillIndicatorModel.isLoaded()) {
			// init runs at most once, so after a failed load every later call returns here.
			KillIndicatorModel.init();
			if (!KillIndicatorModel.isLoaded()) {
				return;
			}
		}

		poseStack.method_22903();

		try {
			class_243 playerPos = player.method_30950(tickDelta);
			double playerX = playerPos.field_1352 - cameraPos.field_1352;
			// The diamond floats 0.8 blocks above the top of the hitbox.
			double playerY = playerPos.field_1351 + player.method_17682() + DIAMOND_HEIGHT - cameraPos.field_1351;
			double playerZ = playerPos.field_1350 - cameraPos.field_1350;

			poseStack.method_22904(playerX, playerY, playerZ);

			if (config.rotateIndicator) {
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotationAngle));
			}

			// For example, diamondSize 50 gives half scale. The scale is applied before the -0.5
			// shift, so the centring happens in model units.
			float diamondScaleFactor = config.diamondSize / 100.0f;
			poseStack.method_22905(diamondScaleFactor, diamondScaleFactor, diamondScaleFactor);

			// Center the model
			poseStack.method_22904(-0.5, -0.5, -0.5);

			// Get the color for this cursor state (without config alpha)
			float r = state.getRed();
			float g = state.getGreen();
			float b = state.getBlue();

			class_4588 buffer = bufferSource.getBuffer(class_1921.method_23580(
				class_2960.method_60655("minecraft", "textures/block/white_concrete.png")
			));

			// Full-bright light and no overlay. The alpha is fixed at 0.9 rather than taken from
			// config.
			KillIndicatorModel.renderDiamond(poseStack, buffer, 15728880, 0, r, g, b, 0.9f);
		} catch (Exception e) {
			ZenithraMod.LOG.debug("Error in renderDiamond", e);
		} finally {
			poseStack.method_22909();
		}
	}

}
