/* Stand-in for net.minecraft.class_4184 (Camera): where the view is and which way it faces. */
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    public class_243 method_19326() { return pos; }
    public org.joml.Quaternionf method_23767() { return rotation; }

    /** Host side: puts the camera at pos, facing yaw and pitch (degrees). */
    public void update(class_243 pos, float yaw, float pitch) {
        this.pos = pos;
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0);
    }
}
