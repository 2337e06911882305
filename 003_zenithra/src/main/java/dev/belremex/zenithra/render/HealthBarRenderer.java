/*
 * Draws a floating health bar and name above each living, non-player entity in the client world
 * that passes ShouldRenderHealthBarRule and lies within the configured distance of the camera.
 * render filters the entities and calls renderHealthBar for each one. renderHealthBar sets up a
 * camera-relative, rotated transform, has HealthBarRenderHelper draw the fill and frame in 3D
 * mode, and then has renderEntityName add the label. Failures are logged rather than thrown, and
 * each per-entity transform is closed in a finally block so one failing entity does not leave the
 * pose stack unbalanced.
 */
package dev.belremex.zenithra.render;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.util.ShouldRenderHealthBarRule;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

public class HealthBarRenderer {
	// Base size constants for 100% scale
	private static final float BAR_WIDTH = 1.5f;
	private static final float BAR_HEIGHT = 0.15f;
	private static final float BAR_OFFSET_Y = 0.5f;
	private static final float NAME_OFFSET_Y = 0.25f;
	private static final float BORDER_WIDTH = 0.015f;

	// Name rendering constants
	private static final float NAME_SCALE = 0.025f;
	/**
	 * Must stay the reciprocal of NAME_SCALE; it converts block units into the scaled text space
	 * used by renderEntityName.
	 */
	private static final float NAME_SCALE_INVERSE = 40.0f; // 1.0f / NAME_SCALE

	// Scale percentage divisor (config percentage to decimal)
	private static final float CONFIG_PERCENTAGE_SCALE = 0.01f;

	// Entity height offset scale (config 1 = 0.1 blocks)
	private static final float CONFIG_HEIGHT_OFFSET_SCALE = 0.1f;

	private HealthBarRenderer() {}

	public static void render(WorldRenderContext context) {
		try {
			// Check if health bars are enabled in config
			ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
			if (!config.healthBar.enabled) {
				return;
			}

			class_310 client = class_310.method_1551();
			if (client.field_1687 == null || client.field_1724 == null) {
				return;
			}

			class_243 cameraPos = context.camera().method_19326();
			float partialTick = context.tickCounter().method_60637(true);

			for (class_1297 entity : client.field_1687.method_18112()) {
				if (!(entity instanceof class_1309 livingEntity)) {
					continue;
				}

				if (entity instanceof class_1657) {
					continue;
				}

				// Check if entity should render health bar based on configured rules
				if (!ShouldRenderHealthBarRule.applies(livingEntity, config)) {
					continue;
				}

				double distance = entity.method_19538().method_1022(cameraPos);
				// The entity's distance from the camera position is compared with maxDistance as
				// it is, with no scaling.
				if (distance > config.healthBar.maxDistance) {
					continue;
				}

				renderHealthBar(context.consumers(), context.matrixStack(), livingEntity, cameraPos, partialTick, config);
			}
		} catch (Exception e) {
			ZenithraMod.LOG.error("Error rendering health bars", e);
		}
	}

	private static void renderHealthBar(class_4597 bufferSource, class_4587 poseStack, class_1309 entity, class_243 cameraPos, float partialTick, ZenithraConfig config) {
		poseStack.method_22903();

		try {
			class_243 entityPos = entity.method_30950(partialTick);

			double entityX = entityPos.field_1352 - cameraPos.field_1352;
			// Vertical placement sums the interpolated Y, method_17682(), the fixed 0.5 offset and
			// the configured offset in tenths, so heightOffset 5 adds 0.5 more. Subtracting the
			// camera position makes the translation camera-relative.
			double entityY = entityPos.field_1351 + entity.method_17682() + BAR_OFFSET_Y + (config.healthBar.heightOffset * CONFIG_HEIGHT_OFFSET_SCALE) - cameraPos.field_1351;
			double entityZ = entityPos.field_1350 - cameraPos.field_1350;

			poseStack.method_22904(entityX, entityY, entityZ);

			class_310 client = class_310.method_1551();
			// Applies the rotation from client.field_1773.method_19418().method_23767(), so the
			// XY-plane quads from HealthBarRenderHelper are turned by it.
			poseStack.method_22907(client.field_1773.method_19418().method_23767());

			// Apply configurable scaling using helper constants
			float barWidth = config.healthBar.barWidth * CONFIG_PERCENTAGE_SCALE * BAR_WIDTH;
			// Config sizes are percentages of the base constants: barWidth 80 gives 80 × 0.01 ×
			// 1.5 = 1.2, and barHeight 100 gives 0.15.
			float barHeight = config.healthBar.barHeight * CONFIG_PERCENTAGE_SCALE * BAR_HEIGHT;

			float health = entity.method_6032();
			float maxHealth = entity.method_6063();
			float healthPercentage = Math.clamp(health / maxHealth, 0.0f, 1.0f);

			// Passes 0, 0 for x and y because the 3D mode centres the bar on the translated origin
			// and ignores them.
			HealthBarRenderHelper.renderHealthBarFill(bufferSource, poseStack, barWidth, barHeight, healthPercentage, 0, 0, true);
			HealthBarRenderHelper.renderHealthBarFrame(bufferSource, poseStack, barWidth, barHeight, 0, 0, true);

			// Render entity name
			renderEntityName(bufferSource, poseStack, entity, barWidth, barHeight);
		} catch (Exception e) {
			ZenithraMod.LOG.error("Error in renderHealthBar", e);
		} finally {
			poseStack.method_22909();
		}
	}

	private static void renderEntityName(class_4597 bufferSource, class_4587 poseStack, class_1309 entity, float barWidth, float barHeight) {
		class_310 client = class_310.method_1551();
		class_327 fontRenderer = client.field_1772;

		class_2561 displayName = entity.method_5476();

		poseStack.method_22903();
		// Position name above the bar
		poseStack.method_46416(0, barHeight + BORDER_WIDTH + NAME_OFFSET_Y, 0);
		// The negative Y factor flips the axis, because text coordinates grow downward while the
		// world's Y grows upward.
		poseStack.method_22905(NAME_SCALE, -NAME_SCALE, NAME_SCALE);

		Matrix4f matrix = poseStack.method_23760().method_23761();

		float halfWidth = barWidth / 2.0f;
		// Aligns the name with the bar's left edge: barWidth 1.5 gives halfWidth 0.75 and textX
		// -30, which at scale 0.025 is -0.75.
		float textX = -halfWidth * NAME_SCALE_INVERSE;
		float textY = 0;

		fontRenderer.method_30882(
			displayName,
			textX,
			textY,
			0xFFFFFFFF,
			false,
			matrix,
			bufferSource,
			class_327.class_6415.field_33993,
			0,
			15728880
		);

		poseStack.method_22909();
	}
}
