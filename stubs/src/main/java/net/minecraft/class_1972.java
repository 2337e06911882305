/* Stand-in for Minecraft's BiomeKeys; the stand-in world is plains but for a swamp (x 1000 to 1999) and a deep dark (x 2000 to 2999). */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1972 {
    private static final class_5321<class_2378<class_1959>> BIOMES = class_5321.ofRegistry("worldgen/biome");
    public static class_5321<class_1959> field_9471 = class_5321.method_29179(BIOMES, class_2960.method_60654("swamp"));
    public static class_5321<class_1959> field_38748 = class_5321.method_29179(BIOMES, class_2960.method_60654("mangrove_swamp"));
    public static class_5321<class_1959> field_37543 = class_5321.method_29179(BIOMES, class_2960.method_60654("deep_dark"));
    public static class_5321<class_1959> field_9451 = class_5321.method_29179(BIOMES, class_2960.method_60654("plains"));
    /** The biomes the stand-in world places, each one object with its spawn list. */
    public static final Map<class_5321<class_1959>, class_1959> PLACED = new LinkedHashMap<>(Map.of(
            field_9451, new class_1959("plains"), field_9471, new class_1959("swamp"), field_37543, new class_1959("deep dark")));

    static class_6880<class_1959> at(class_2338 pos) {
        int x = pos.method_10263();
        class_5321<class_1959> key = x >= 1000 && x < 2000 ? field_9471 : x >= 2000 && x < 3000 ? field_37543 : field_9451;
        return class_6880.of(key, PLACED.get(key));
    }
}
