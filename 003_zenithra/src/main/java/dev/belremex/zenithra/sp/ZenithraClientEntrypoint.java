/*
 * Sets up the client side when the mod starts. It registers packet receivers for the kill
 * indicator, city and group features, and a model loading plugin. It adds two world renderers that
 * run after entities are drawn and a HUD overlay for group health bars. It also adds a reload
 * listener that reinitialises the kill indicator models whenever client resources reload.
 */
package dev.belremex.zenithra.sp;

import dev.belremex.zenithra.network.city.CityPackets;
import dev.belremex.zenithra.network.group.GroupPackets;
import dev.belremex.zenithra.network.killindicator.KillIndicatorPackets;
import dev.belremex.zenithra.render.GroupHealthBarHud;
import dev.belremex.zenithra.render.HealthBarRenderer;
import dev.belremex.zenithra.render.KillIndicatorModel;
import dev.belremex.zenithra.render.KillIndicatorModelProvider;
import dev.belremex.zenithra.render.KillIndicatorRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class ZenithraClientEntrypoint implements ClientModInitializer {

    /**
     * Fabric invokes listeners on the same event in registration order, so the kill indicator is
     * drawn before the health bars in AFTER_ENTITIES.
     */
    @Override
    public void onInitializeClient() {
        // Register client-side packet receivers
        KillIndicatorPackets.registerClient();
        CityPackets.registerClient();
        GroupPackets.registerClient();

        // Register Models
        ModelLoadingPlugin.register(new KillIndicatorModelProvider());

        // Render Kill Indicator
        WorldRenderEvents.AFTER_ENTITIES.register(KillIndicatorRenderer::render);

        // Render Health Bars
        WorldRenderEvents.AFTER_ENTITIES.register(HealthBarRenderer::render);

        // Render Group Health Bars HUD overlay
        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) ->
                GroupHealthBarHud.render(guiGraphics, tickCounter)
        );

        // Reload Models on resource pack reload
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
                new SimpleSynchronousResourceReloadListener() {

                    @Override
                    public class_2960 getFabricId() {
                        // The namespace and path together identify this listener to the resource
                        // reload helper.
                        return class_2960.method_60655("zenithra", "kill_indicator_models");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        // Because this runs on every resource reload, KillIndicatorModel.init is
                        // called again each time, not just once at startup.
                        KillIndicatorModel.init();
                    }
                }
        );
    }
}
