package dev.belremex.zenithra.render;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ConfigCache;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.util.ShouldRenderHealthBarRule;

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

/**
 * Renders floating health bars for living entities other than players.
 * The health bar displays remaining health bar percentage.
 *
 * <p>Draws in this order:
 * <ul>
 *   <li>Fill: Colored fill based on health percentage</li>
 *   <li>Frame: Border around the bar</li>
 *   <li>Text: Entity name rendered above the bar</li>
 * </ul>
 */
public class HealthBarRenderer {

	/** Maximum width of the health bar */
	private static final float BAR_WIDTH = 1.5f;
	/** Height of the health bar */
	private static final float BAR_HEIGHT = 0.15f;
	/** Vertical offset above entity head */
	private static final float BAR_OFFSET_Y = 0.5f;
	/** Vertical offset for entity name above health bar */
	private static final float NAME_OFFSET_Y = 0.25f;
	/** Border thickness around the bar */
	private static final float BORDER_WIDTH = 0.015f;
	/** Text scale for entity name */
	private static final float NAME_SCALE = 0.025f;
	/** Text scale compensation factor */
	private static final float NAME_SCALE_INVERSE = 40.0f;
	/** Config percentage to scale conversion */
	private static final float CONFIG_PERCENTAGE_SCALE = 0.01f;
	/** Config height offset scale */
	private static final float CONFIG_HEIGHT_OFFSET_SCALE = 0.1f;

	/**
	 * Holds only static methods, so it is never instantiated.
	 */
	private HealthBarRenderer() { }

	/**
	 * Render health bars for all living entities in the world.
	 */
	public static void render(WorldRenderContext context) {
		// Any exception is logged at debug level only, so one failing entity cannot break world
		// rendering.
		try {
			ZenithraConfig.HealthBarSettings config = ConfigCache.getHealthBarConfig();
			if (!config.enabled) {
				return;
			}

			class_310 client = class_310.method_1551();
			if (client.field_1687 == null || client.field_1724 == null) {
				return;
			}

			class_243 cameraPos = context.camera().method_19326();
			float partialTick = context.tickCounter().method_60637(true);

			for (class_1297 entity : client.field_1687.method_18112()) {
				if (entity instanceof class_1309 livingEntity) {

					// Skip players
					if (entity instanceof class_1657) continue;
					// Apply ShouldRenderHealthBarRule to filter by criteria
					if (!ShouldRenderHealthBarRule.applies(livingEntity)) continue;

					// Distance is measured from the camera, not from the player entity.
					double distance = entity.method_19538().method_1022(cameraPos);

					if (distance > config.maxDistance) {
						continue;
					}

					renderHealthBar(context.consumers(), context.matrixStack(), livingEntity, cameraPos, partialTick, config);
				}
			}
		} catch (Exception e) {
			ZenithraMod.LOG.debug("Error rendering health bars", e);
		}
	}

	/**
	 * Render a health bar for a specific entity.
	 */
	private static void renderHealthBar(class_4597 bufferSource, class_4587 poseStack, class_1309 entity,
						class_243 cameraPos, float partialTick, ZenithraConfig.HealthBarSettings config) {
		// The matching pop is in finally, so the stack stays balanced even when drawing throws.
		poseStack.method_22903();

		try {
			class_243 entityPos = entity.method_30950(partialTick);
			double entityX = entityPos.field_1352 - cameraPos.field_1352;
			// The bar sits 0.5 above the top of the hitbox, plus heightOffset in tenths of a
			// block. For example, heightOffset 5 adds 0.5.
			double entityY = entityPos.field_1351 + entity.method_17682() + BAR_OFFSET_Y + (config.heightOffset * CONFIG_HEIGHT_OFFSET_SCALE) - cameraPos.field_1351;
			double entityZ = entityPos.field_1350 - cameraPos.field_1350;

			poseStack.method_22904(entityX, entityY, entityZ);

			class_310 client = class_310.method_1551();
			// Rotates by the camera orientation so the bar always faces the viewer.
			poseStack.method_22907(client.field_1773.method_19418().method_23767());

			// Config values are percentages. For example, barWidth 100 gives 1.5 blocks and
			// barHeight 100 gives 0.15.
			float barWidth = config.barWidth * CONFIG_PERCENTAGE_SCALE * BAR_WIDTH;
			float barHeight = config.barHeight * CONFIG_PERCENTAGE_SCALE * BAR_HEIGHT;

			float health = entity.method_6032();
			float maxHealth = entity.method_6063();
			// The clamp keeps the fill inside the bar when health exceeds max. With max health 0
			// the result is NaN, which then reaches the renderer.
			float healthPercentage = Math.clamp(health / maxHealth, 0f, 1f);

			HealthBarRenderHelper.renderHealthBarFill(bufferSource, poseStack, barWidth, barHeight, healthPercentage, 0f, 0f, true);
			HealthBarRenderHelper.renderHealthBarFrame(bufferSource, poseStack, barWidth, barHeight, 0f, 0f, true);

			renderEntityName(bufferSource, poseStack, entity, barWidth, barHeight);
		} catch (Exception e) {
			ZenithraMod.LOG.debug("Error in renderHealthBar", e);
		} finally {
			poseStack.method_22909();
		}
	}

	/**
	 * Render the entity's name above the health bar.
	 */
	private static void renderEntityName(class_4597 bufferSource, class_4587 poseStack, class_1309 entity,
					float barWidth, float barHeight) {
		class_310 client = class_310.method_1551();
		class_327 fontRenderer = client.field_1772;
		class_2561 displayName = entity.method_5476();

		poseStack.method_22903();

		// Lifts the text above the bar, clear of its border.
		poseStack.method_46416(0.0f, barHeight + BORDER_WIDTH + NAME_OFFSET_Y, 0.0f);

		// The negative Y flips text, whose Y axis points down, into world space where up is
		// positive.
		poseStack.method_22905(NAME_SCALE, -NAME_SCALE, NAME_SCALE);

		Matrix4f matrix = poseStack.method_23760().method_23761();
		float halfWidth = barWidth / 2.0f;
		// The offset is multiplied by 40 (1/0.025) to undo the text scale, so the text starts at
		// the bar's left edge.
		float textX = -halfWidth * NAME_SCALE_INVERSE;

		// The last argument is full-bright light, so the name ignores world lighting.
		fontRenderer.method_30882(displayName, textX, 0, 0xFFFFFFFF, false, matrix, bufferSource, class_327.class_6415.field_33993, 0, 15728880);

		poseStack.method_22909();
	}

}
