/* Stand-in for Minecraft's ClientboundBlockEntityDataPacket / BlockEntityUpdateS2CPacket (net.minecraft.class_2622): tells clients a block entity changed. */
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    public final class_2586 blockEntity;

    private class_2622(class_2586 blockEntity) {
        this.blockEntity = blockEntity;
    }

    public static class_2622 method_38585(class_2586 blockEntity) { return new class_2622(blockEntity); }
}
