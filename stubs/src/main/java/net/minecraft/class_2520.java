/* Stand-in for net.minecraft.class_2520 (NbtElement / Tag): a compound or a list of NBT data. */
package net.minecraft;

public interface class_2520 {
    /** Host: a deep copy, so data handed from one side to the other is not shared. */
    class_2520 copy();
}
