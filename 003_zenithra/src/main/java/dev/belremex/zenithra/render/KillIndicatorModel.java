/*
 * Holds a single baked diamond model, looked up from the game's model manager under the id that
 * KillIndicatorModelProvider registers for baking. init runs its lookup at most once. If that
 * lookup finds nothing, diamondModel stays null for the rest of the run, and each renderDiamond
 * call logs an error and draws nothing. renderDiamond writes the model's quads into the given
 * buffer, using the pose stack's current transform and the same color, alpha, light and overlay
 * for every quad.
 */
package dev.belremex.zenithra.render;

import dev.belremex.zenithra.ZenithraMod;

import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_777;

/**
 * Diamond gizmo model for the kill indicator,
 * loaded through the Minecraft model manager.
 */
public class KillIndicatorModel {

    private KillIndicatorModel() {} // Prevent instantiation

    private static class_1087 diamondModel;
    private static boolean initAttempted = false;

    public static void init() {
        // Because of this flag, a repeated call is ignored even when the first lookup produced
        // null.
        if (initAttempted) return;
        initAttempted = true;

        class_310 mc = class_310.method_1551();

        // Look up the baked diamond model
        class_2960 modelLocation = class_2960.method_60655("zenithra", "block/diamond");

        diamondModel = mc.method_1554().getModel(modelLocation);
    }

    /**
     * Renders the diamond gizmo using the baked model's quads.
     */
    public static void renderDiamond(class_4587 poseStack, class_4588 buffer, int light, int overlay, float r, float g, float b, float a) {
        if (diamondModel == null) {
            ZenithraMod.LOG.error("Cannot render: model is null!");
            return;
        }

        try {
            // Render quads for all 6 directions
            for (class_2350 direction : class_2350.values()) {
                // Face quads are gathered for each direction first, then the quads with a null
                // direction. A null anywhere in this lookup chain throws, and the catch below
                // handles it.
                List<class_777> quads = diamondModel.method_4707(null, direction, class_310.method_1551().field_1687.field_9229);
                for (class_777 quad : quads) {
                    buffer.method_22919(poseStack.method_23760(), quad, r, g, b, a, light, overlay);
                }
            }

            // Render general quads (not direction-specific)
            List<class_777> generalQuads = diamondModel.method_4707(null, null, class_310.method_1551().field_1687.field_9229);
            for (class_777 quad : generalQuads) {
                buffer.method_22919(poseStack.method_23760(), quad, r, g, b, a, light, overlay);
            }
        } catch (Exception e) {
            // If an exception occurs partway, the quads already written stay in the buffer, so the
            // model may be drawn incomplete.
            ZenithraMod.LOG.error("Error rendering diamond model", e);
        }
    }

    /**
     * Callers can check this first to skip rendering without triggering the error log.
     */
    public static boolean isLoaded() {
        return diamondModel != null;
    }
}
