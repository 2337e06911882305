/* Stand-in for net.minecraft.class_1959 (not served here): a biome, with its name and its spawn list. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1959 {
    public final String name;
    /** The types added through BiomeModifications; each biome lists every vanilla entity type of the stand-in too. */
    public final List<class_1299<?>> spawns = new ArrayList<>();

    class_1959(String name) {
        this.name = name;
    }

    public boolean lists(class_1299<?> type) {
        return spawns.contains(type) || class_7923.field_41177.getId(type).getNamespace().equals("minecraft");
    }
}
