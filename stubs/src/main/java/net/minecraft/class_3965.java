/* Stand-in for Minecraft's BlockHitResult: the block that was clicked. */
package net.minecraft;

public class class_3965 {
    public final class_2338 pos;

    public class_3965(class_2338 pos) { this.pos = pos; }
}
