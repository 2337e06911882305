/* Stand-in for Fabric API's ModelLoadingPlugin: plugins name extra models for the model manager (class_1092) to load. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

public interface ModelLoadingPlugin {
    /** Host side: the registered plugins. */
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }

    void onInitializeModelLoader(ModelLoadingPlugin.Context pluginContext);

    public interface Context {
        void addModels(net.minecraft.class_2960... ids);
    }
}
