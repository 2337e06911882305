/* Stand-in for net.minecraft.class_777 (BakedQuad): one face of a baked model's element. */
package net.minecraft;

import org.joml.Vector3f;

public class class_777 {
    /** The model it belongs to, the direction it faces, and the centre of that model (block units). */
    public final String model;
    /**
     * Unlike Minecraft's BakedQuad, it holds no vertex data.
     */
    public final class_2350 face;
    public final Vector3f centre;

    public class_777(String model, class_2350 face, Vector3f centre) {
        this.model = model;
        this.face = face;
        this.centre = centre;
    }
}
