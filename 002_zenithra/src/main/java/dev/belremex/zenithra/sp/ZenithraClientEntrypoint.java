/*
 * Client startup wiring for the mod: it registers client packet handlers, entity renderers, a key
 * binding, a model loading plugin, world and HUD render callbacks, and a resource reload listener,
 * all once inside onInitializeClient. Nothing here draws or handles packets directly; each
 * registration hands a callback or factory to a Fabric or game registry that calls it later. The
 * reload listener ties KillIndicatorModel to the resource system, so its init runs again whenever
 * client resources are reloaded.
 */
package dev.belremex.zenithra.sp;

import dev.belremex.zenithra.entity.ModEntities;
import dev.belremex.zenithra.gui.group.GroupGuiKeyBinding;
import dev.belremex.zenithra.network.city.CityPackets;
import dev.belremex.zenithra.network.group.GroupPackets;
import dev.belremex.zenithra.network.killindicator.KillIndicatorPackets;
import dev.belremex.zenithra.render.GroupHealthBarHud;
import dev.belremex.zenithra.render.HealthBarRenderer;
import dev.belremex.zenithra.render.KillIndicatorModel;
import dev.belremex.zenithra.render.KillIndicatorModelProvider;
import dev.belremex.zenithra.render.KillIndicatorRenderer;
import dev.belremex.zenithra.render.BeamRenderer;
import dev.belremex.zenithra.render.ObeliskRenderer;
import dev.belremex.zenithra.render.SlimeBossRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class ZenithraClientEntrypoint implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Packet receivers are registered first so the client is ready to handle server messages
        // for kill indicators, cities and groups before any rendering hooks are added.
        KillIndicatorPackets.registerClient();
        CityPackets.registerClient();
        GroupPackets.registerClient();

        // Each renderer is given as a constructor reference, so a new renderer is built by the
        // registry on demand; OBELISK and ICE_OBELISK share the same ObeliskRenderer type.
        EntityRendererRegistry.register(ModEntities.SLIME_BOSS, SlimeBossRenderer::new);
        EntityRendererRegistry.register(ModEntities.OBELISK, ObeliskRenderer::new);
        EntityRendererRegistry.register(ModEntities.ICE_OBELISK, ObeliskRenderer::new);
        EntityRendererRegistry.register(ModEntities.BEAM, BeamRenderer::new);

        GroupGuiKeyBinding.register();

        // The model provider is registered with the model loading plugin so kill indicator models
        // can be loaded along with the rest of the game's models.
        ModelLoadingPlugin.register(new KillIndicatorModelProvider());

        WorldRenderEvents.AFTER_ENTITIES.register(KillIndicatorRenderer::render);
        WorldRenderEvents.AFTER_ENTITIES.register(HealthBarRenderer::render);
        // The tick counter is ignored, because the group health HUD draws from current state only.
        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> {
            GroupHealthBarHud.render(guiGraphics);
        });

        // The listener's id resolves to "zenithra:kill_indicator_models".
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
                new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return class_2960.method_60655("zenithra", "kill_indicator_models");
                    }

                    @Override
                    public void method_14491(class_3300 resourceManager) {
                        // Runs on every reload, so KillIndicatorModel.init must cope with being
                        // called repeatedly.
                        KillIndicatorModel.init();
                    }
                }
        );
    }
}
