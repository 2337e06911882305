/* Stand-in for Minecraft's SimpleParticleType (net.minecraft.class_2400): a particle with no options, known by its id. */
package net.minecraft;

public class class_2400 implements class_2394 {
    private final String id;

    public class_2400(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
