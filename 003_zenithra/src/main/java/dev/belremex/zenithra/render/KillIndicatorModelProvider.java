package dev.belremex.zenithra.render;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_2960;

/**
 * Registers the kill indicator model so that it gets baked.
 */
public class KillIndicatorModelProvider implements ModelLoadingPlugin {

    @Override
    public void onInitializeModelLoader(ModelLoadingPlugin.Context context) {
        // The id must match the one KillIndicatorModel.init() looks up, or the model is never
        // baked and stays null.
        class_2960 modelId = class_2960.method_60655("zenithra", "block/diamond");
        context.addModels(modelId);
    }
}
