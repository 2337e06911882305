/* Stand-in for Minecraft's BlockEntity: data kept at a block, saved as NBT. */
package net.minecraft;

public abstract class class_2586 {
    public class_1937 field_11863;
    public class_2338 field_11867;
    private class_2680 state;

    public class_2586() { }

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.state = state;
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) { }
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) { }

    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registryLookup);
        return nbt;
    }

    public class_2596<class_2602> method_38235() { return null; }
    /**
     * Empty here; the real one marks the chunk for saving.
     */
    public void method_5431() { }
    public class_2680 method_11010() { return state; }
    public class_2338 method_11016() { return field_11867; }
    public class_1937 method_10997() { return field_11863; }

    /** Writes the block entity's data, as the world does when it saves. */
    public class_2487 save() { return method_16887(null); }

    public void load(class_2487 nbt) { method_11014(nbt, null); }
}
