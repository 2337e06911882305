/* Stand-in for GeckoLib's GeoEntityRenderer: records the geo model drawn, its visible bones, where it points and the animations playing. */
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    private final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }

    private static String fmt(float v) { return class_4597.class_4598.fmt(v); }

    /**
     * Unlike GeckoLib, which animates the bones and draws the model's cubes into the buffer, this
     * stub only adds one line of text to a recording buffer and draws nothing into any other
     * buffer.
     */
    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_2960 id = model.getModelResource(entity);
        // bones are drawn at their own scale times the pose's
        org.joml.Vector3f poseScale = poseStack.method_23760().method_23761().getScale(new org.joml.Vector3f());
        List<String> bones = model.getBakedModel(id).visibleBones(poseScale.x, poseScale.y, poseScale.z);
        List<String> playing = new ArrayList<>();
        for (RawAnimation animation : entity.getAnimatableInstanceCache().animate()) {
            for (String name : animation.names()) {
                playing.add(GeoModel.animations(model.getAnimationResource(entity)).contains(name) ? name : name + " (missing)");
            }
        }
        if (bufferSource instanceof class_4597.class_4598 recorder) {
            // a model turned away from +Z is drawn pointing along where its +Z axis goes
            org.joml.Vector3f z = poseStack.method_23760().method_23761().transformDirection(0, 0, 1, new org.joml.Vector3f()).normalize();
            String pointing = z.x == 0 && z.y == 0 && z.z == 1 ? "" : " pointing " + fmt(z.x) + "," + fmt(z.y) + "," + fmt(z.z);
            recorder.add("geo " + id + " bones " + bones + pointing + (playing.isEmpty() ? "" : " playing " + String.join(", ", playing)), poseStack.method_23760().method_23761(), 0, 0, 0, "");
        }
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
