/* Stand-in for net.minecraft.class_897 (EntityRenderer): draws an entity's name tag when method_3921 says so. */
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    /** hasLabel / shouldShowName: living entities other than the viewer show their name. */
    protected boolean method_3921(T entity) {
        return entity instanceof class_1309 && entity != class_310.method_1551().field_1724;
    }

    /** render: the matrices stand at the entity's position (relative to the camera). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity) && vertexConsumers instanceof class_4597.class_4598 recorder) {
            recorder.add("name tag \"" + entity.method_5476().getString() + "\"", matrices.method_23760().method_23761(), 0, entity.method_17682() + 0.5f, 0, "");
        }
    }
}
