/* Stand-in for net.minecraft.class_5617 (EntityRendererFactory): makes an entity renderer from a context. */
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    /** EntityRendererFactory.Context: what renderers are made with (nothing the stand-ins need). */
    public static class class_5618 {
    }
}
