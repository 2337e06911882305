package dev.belremex.zenithra.render;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_2960;

/**
 * Provides the diamond model for kill indicators using Fabric's model loading API.
 * Models are registered via ModelLoadingPlugin.
 */
public class KillIndicatorModelProvider implements ModelLoadingPlugin {
    /**
     * Identifier for the diamond model.
     * This references the model defined in assets/zenithra/models/block/diamond.json
     */
    public static final class_2960 DIAMOND_MODEL_ID =
        class_2960.method_60655("zenithra", "block/diamond");

    /**
     * Only registering the ID makes the model load, since nothing else references it as a block or
     * item.
     */
    @Override
    public void onInitializeModelLoader(Context context) {
        // Register the diamond model resource so it gets loaded
        context.addModels(DIAMOND_MODEL_ID);
    }
}
