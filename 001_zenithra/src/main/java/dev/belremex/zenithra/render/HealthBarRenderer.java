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
 * Renders health bars above mobs in the world, oriented toward the player.
 * Respects the ShouldRenderHealthBarRule for applicability checks.
 */
public class HealthBarRenderer {
    /**
     * Base size values; the config percentages scale width and height, so a config value of 100
     * yields exactly these sizes.
     */
    private static final float BAR_WIDTH = 1.5f;       // Width of health bar in world units (scaled by config)
    private static final float BAR_HEIGHT = 0.15f;     // Height of health bar (scaled by config)
    private static final float BAR_OFFSET_Y = 0.5f;    // Offset above entity
    private static final float NAME_OFFSET_Y = 0.25f;  // Offset between health bar and name
    private static final float BORDER_WIDTH = 0.015f;   // Thickness of border

    // Name text scaling
    private static final float NAME_SCALE          = 0.025f;   // Text scale (world units per pixel)
    /**
     * Must stay equal to 1 / NAME_SCALE, 1 / 0.025 = 40, or the name will not align with the bar's
     * left edge.
     */
    private static final float NAME_SCALE_INVERSE  = 40.0f;    // Pre-computed 1/NAME_SCALE
    private static final float CONFIG_PERCENTAGE_SCALE  = 0.01f;  // Converts percentage config to a fraction
    private static final float CONFIG_HEIGHT_OFFSET_SCALE = 0.1f; // Converts height offset config to world units

    private HealthBarRenderer() {}

    /**
     * Renders health bars for all applicable entities.
     */
    public static void render(WorldRenderContext context) {
        try {
            ZenithraConfig.HealthBarSettings config = ConfigCache.getHealthBarConfig();
            if (!config.enabled) {
                return;
            }

            class_310 client = class_310.method_1551();
            // Nothing is drawn until both the world and the local player exist, such as on a menu
            // screen.
            if (client.field_1687 == null || client.field_1724 == null) return;

            class_4587 matrices = context.matrixStack();
            class_243 cameraPos = context.camera().method_19326();
            class_4597 bufferSource = context.consumers();
            float partialTick = context.tickCounter().method_60637(true);

            for (class_1297 entity : client.field_1687.method_18112()) {
                if (!(entity instanceof class_1309 livingEntity)) {
                    continue;
                }

                // Skip players
                if (entity instanceof class_1657) continue;

                // Only render for mobs that pass the ShouldRenderHealthBarRule
                if (!ShouldRenderHealthBarRule.applies(livingEntity)) {
                    continue;
                }

                // Distance culling - use config value
                double distance = entity.method_19538().method_1022(cameraPos);
                // Distance is measured from the entity's feet to the camera, in blocks.
                if (distance > config.maxDistance) {
                    continue;
                }

                renderHealthBar(bufferSource, matrices, livingEntity, cameraPos, partialTick, config);
            }
        } catch (Exception e) {
            // Handle rendering errors to prevent crashes
            ZenithraMod.LOG.debug("Error rendering health bars", e);
        }
    }

    /**
     * Renders a health bar above a single entity.
     */
    private static void renderHealthBar(class_4597 bufferSource, class_4587 matrices,
                                       class_1309 entity, class_243 cameraPos, float partialTick,
                                       ZenithraConfig.HealthBarSettings config) {
        // Push balanced by the pop in finally, so a failure for one entity cannot corrupt the
        // stack for later entities.
        matrices.method_22903();

        try {
            // Get entity position with interpolation
            class_243 entityPos = entity.method_30950(partialTick);

            // Calculate position relative to camera (apply height offset from config)
            double x = entityPos.field_1352 - cameraPos.field_1352;
            // Places the bar above the entity's head: feet y plus height, 0.5 fixed offset and the
            // config offset times 0.1, so a config offset of 5 adds 0.5 blocks.
            double y = entityPos.field_1351 + entity.method_17682() + BAR_OFFSET_Y + (config.heightOffset * CONFIG_HEIGHT_OFFSET_SCALE) - cameraPos.field_1351;
            double z = entityPos.field_1350 - cameraPos.field_1350;

            matrices.method_22904(x, y, z);

            // Apply billboard rotation
            class_310 client = class_310.method_1551();
            // Applies the camera rotation so the bar always faces the viewer.
            matrices.method_22907(client.field_1773.method_19418().method_23767());

            // Scale down for appropriate size in world, using config values
            float effectiveBarWidth = config.barWidth * CONFIG_PERCENTAGE_SCALE * BAR_WIDTH;
            float effectiveBarHeight = config.barHeight * CONFIG_PERCENTAGE_SCALE * BAR_HEIGHT;

            float health = entity.method_6032();
            float maxHealth = entity.method_6063();
            // The ratio is clamped so overhealing or negative health never overdraws the bar; a
            // zero max health produces NaN or infinity here.
            float healthPercentage = Math.clamp(health / maxHealth, 0.0f, 1.0f);
            HealthBarRenderHelper.renderHealthBarFill(bufferSource, matrices, effectiveBarWidth, effectiveBarHeight, healthPercentage, 0, 0, true);
            HealthBarRenderHelper.renderHealthBarFrame(bufferSource, matrices, effectiveBarWidth, effectiveBarHeight, 0, 0, true);

            // Render entity name
            renderEntityName(bufferSource, matrices, entity, effectiveBarWidth, effectiveBarHeight);
        } catch (Exception e) {
            ZenithraMod.LOG.debug("Error in renderHealthBar", e);
        } finally {
            matrices.method_22909();
        }
    }

    /**
     * Renders entity name next to the health bar.
     */
    private static void renderEntityName(class_4597 bufferSource, class_4587 matrices,
                                        class_1309 entity, float barWidth, float barHeight) {
        class_310 client = class_310.method_1551();
        class_327 fontRenderer = client.field_1772;
        class_2561 displayName = entity.method_5476();

        matrices.method_22903();

        // Move past the health bar and border
        matrices.method_46416(0, barHeight + BORDER_WIDTH + NAME_OFFSET_Y, 0);

        // Scale down text
        matrices.method_22905(NAME_SCALE, -NAME_SCALE, NAME_SCALE);

        // Align the text start with the left edge of the bar (in scaled units)
        Matrix4f matrix = matrices.method_23760().method_23761();
        // Note: The scale factor of 0.025f means we should multiply screen-space pixel width by about 1/0.025 = 40
        float halfWidth = barWidth / 2.0f;
        // Converts half the bar width back to text pixels; a 1.5-wide bar gives -0.75 * 40 = -30
        // pixels.
        float textX = -halfWidth * NAME_SCALE_INVERSE;

        // Render text with white color and full brightness
        fontRenderer.method_30882(
                displayName,
                textX,
                0,
                0xFFFFFFFF,
                false,
                matrix,
                bufferSource,
                class_327.class_6415.field_33993,
                0,
                15728880 // full brightness
        );

        // Balances the push at the start of this method; the caller's finally pops its own entry.
        matrices.method_22909();
    }
}
