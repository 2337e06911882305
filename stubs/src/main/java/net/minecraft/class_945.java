/* Stand-in for net.minecraft.class_945 (SlimeEntityRenderer): records a slime with the scale method_4118 gives it. */
package net.minecraft;

import org.joml.Vector3f;

public class class_945 extends class_897<class_1621> {
    public class_945(class_5617.class_5618 context) {
        super(context);
    }

    /** scale: a slime's model is scaled by its size. */
    protected void method_4118(class_1621 entity, class_4587 matrices, float tickDelta) {
        // Scales by size alone and ignores tickDelta; Minecraft also squashes by the slime's
        // stretch.
        float size = entity.method_7152();
        matrices.method_22905(size, size, size);
    }

    @Override
    public void method_3936(class_1621 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        method_4118(entity, matrices, tickDelta);
        if (vertexConsumers instanceof class_4597.class_4598 recorder) {
            float scale = matrices.method_23760().method_23761().getScale(new Vector3f()).y;
            recorder.add("slime", matrices.method_23760().method_23761(), 0, 0, 0, " scale " + class_4597.class_4598.fmt(scale));
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
