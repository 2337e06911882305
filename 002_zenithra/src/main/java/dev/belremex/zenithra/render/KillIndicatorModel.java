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
 * Handles loading and rendering of the diamond model for kill indicators.
 */
public class KillIndicatorModel {

	private static class_1087 diamondModel;
	private static boolean initAttempted = false;

	private KillIndicatorModel() { }

	/**
	 * Initialize the diamond model by loading it from the model resource location.
	 * Only attempted once.
	 */
	public static void init() {
		// Runs only once. If the first load returns null, it is never retried and isLoaded stays
		// false.
		if (initAttempted) return;
		initAttempted = true;

		class_310 mc = class_310.method_1551();

		class_2960 modelLocation = class_2960.method_60655("zenithra", "block/diamond");
		diamondModel = mc.method_1554().getModel(modelLocation);
	}

	/**
	 * Render the diamond model using the provided pose stack and vertex consumer.
	 */
	public static void renderDiamond(class_4587 poseStack, class_4588 buffer, int light, int overlay,
									float r, float g, float b, float alpha) {
		if (diamondModel == null) {
			ZenithraMod.LOG.debug("Cannot render: model is null!");
			return;
		}

		try {
			for (class_2350 direction : class_2350.values()) {
				// Uses the client world's random, so this throws if no world is loaded; the catch
				// below absorbs it.
				List<class_777> quads = diamondModel.method_4707(null, direction, class_310.method_1551().field_1687.field_9229);
				for (class_777 quad : quads) {
					buffer.method_22919(poseStack.method_23760(), quad, r, g, b, alpha, light, overlay);
				}
			}

			// A null direction fetches the quads that are not culled by any face, which completes
			// the model.
			List<class_777> generalQuads = diamondModel.method_4707(null, null, class_310.method_1551().field_1687.field_9229);
			for (class_777 quad : generalQuads) {
				buffer.method_22919(poseStack.method_23760(), quad, r, g, b, alpha, light, overlay);
			}
		} catch (Exception e) {
			ZenithraMod.LOG.debug("Error rendering diamond model", e);
		}
	}

	/**
	 * Check if the model has been successfully loaded.
	 */
	public static boolean isLoaded() {
		return diamondModel != null;
	}

}
