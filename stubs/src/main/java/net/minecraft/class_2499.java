/* Stand-in for net.minecraft.class_2499 (NbtList / ListTag): an ordered list of NBT elements. */
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2499() {}
    /** The compound at index, or an empty compound when there is none. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 copy() {
        class_2499 copy = new class_2499();
        forEach(e -> copy.add(e.copy()));
        return copy;
    }
}
