package dev.belremex.zenithra.render;

import dev.belremex.zenithra.entity.beam.BeamEntity;
import dev.belremex.zenithra.entity.beam.BeamType;
import dev.belremex.zenithra.entity.beam.model.BeamModel;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders a beam pointing at its target entity, showing only the colored bone that matches the
 * beam type.
 */
public class BeamRenderer extends GeoEntityRenderer<BeamEntity> {
    public BeamRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BeamModel());
    }

    @Override
    public void method_3936(BeamEntity entity, float entityYaw, float partialTick,
                      class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        BakedGeoModel model = this.getGeoModel().getBakedModel(
            this.getGeoModel().getModelResource(entity));

        // Exactly one colored bone is shown per frame; the cached baked model is shared, so
        // visibility must be reset on every render.
        if (model != null) {
            BeamType beamType = entity.getBeamType();
            model.getBone("beam_red").ifPresent(bone -> bone.setHidden(beamType != BeamType.RED));
            model.getBone("beam_blue").ifPresent(bone -> bone.setHidden(beamType != BeamType.BLUE));
            model.getBone("beam_green").ifPresent(bone -> bone.setHidden(beamType != BeamType.GREEN));
        }

        // Push balanced by the pop at the end, so the rotation and scale below do not leak into
        // other renders.
        poseStack.method_22903();

        // Calculate rotation to point beam toward target entity
        class_1309 target = entity.getTargetEntity();
        if (target != null && target.method_5805()) {
            // Get actual beam start position (current entity position)
            class_243 startPos = entity.method_19538();

            // Get target entity eye position (use partialTick for smooth interpolation)
            class_243 targetPos = target.method_5836(partialTick);

            // Calculate direction vector from beam to target
            double dx = targetPos.field_1352 - startPos.field_1352;
            double dy = targetPos.field_1351 - startPos.field_1351;
            double dz = targetPos.field_1350 - startPos.field_1350;

            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

            // Below 0.01 horizontal distance the target is nearly straight above or below and yaw
            // is unstable, so rotation is skipped and the beam keeps its unrotated orientation.
            if (horizontalDistance > 0.01) {
                // Calculate rotation angles to point beam's Z-axis+ toward target
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
                // Pitch is negated so a target above (positive dy) tilts the beam upward.
                float pitch = (float) (-Math.atan2(dy, horizontalDistance) * 180.0 / Math.PI);

                // Apply rotations in proper order
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
            }

            // Scale beam uniformly and stretch along Z-axis based on distance
            float baseScale = 1.0f;
            // Z scale comes from the entity's beam length
            float finalZScale = entity.getBeamLength();

            // Apply non-uniform scaling to the parent bone; it alone stretches the beam to its length
            if (model != null) {
                model.getBone("bone").ifPresent(bone -> {
                    bone.setScaleX(baseScale);
                    bone.setScaleY(baseScale);
                    bone.setScaleZ(finalZScale);
                });
            }

            // The matrix keeps the base scale, as the bone already carries the length
            poseStack.method_22905(baseScale, baseScale, baseScale);
        } else {
            // Fallback: rotate beam based on its entity rotation if no target
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-entityYaw));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(entity.method_36455()));
            poseStack.method_22905(0.5f, 0.5f, 0.5f);
        }

        // Call super to render the actual model with scale applied
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // Pops the matrix pushed above after the parent render call has used it.
        poseStack.method_22909();
    }
}
