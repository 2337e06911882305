package dev.belremex.zenithra.render;

import dev.belremex.zenithra.entity.obelisk.ObeliskCoreType;
import dev.belremex.zenithra.entity.obelisk.ObeliskEntity;
import dev.belremex.zenithra.entity.obelisk.model.ObeliskModel;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ObeliskRenderer extends GeoEntityRenderer<ObeliskEntity> {
    public ObeliskRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ObeliskModel());
    }

    @Override
    public void method_3936(ObeliskEntity entity, float entityYaw, float partialTick,
                      class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        // Get the baked model and update bone visibility based on entity's core type
        BakedGeoModel model = this.getGeoModel().getBakedModel(
            this.getGeoModel().getModelResource(entity));

        // Only the bone matching the current core type is visible, so each core type shows a
        // single core bone.
        if (model != null) {
            // Get the current core type from the entity
            ObeliskCoreType coreType = entity.getCoreType();

            // Hide/show the core bones based on the entity's current state
            // We'll check the exact type to show SPHERE vs SPHERE_BLUE separately
            model.getBone("core_sphere").ifPresent(bone -> bone.setHidden(coreType != ObeliskCoreType.SPHERE));
            // SPHERE and SPHERE_BLUE have separate bones; each enum value hides every bone but its
            // own.
            model.getBone("core_sphere_blue").ifPresent(bone -> bone.setHidden(coreType != ObeliskCoreType.SPHERE_BLUE));
            model.getBone("core_crystal").ifPresent(bone -> bone.setHidden(coreType != ObeliskCoreType.CRYSTAL));
            model.getBone("core_ring").ifPresent(bone -> bone.setHidden(coreType != ObeliskCoreType.RING));
        }

        // Skip default rotations - let GeckoLib handle all transformations
        // Call super to render the actual model with animations
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
