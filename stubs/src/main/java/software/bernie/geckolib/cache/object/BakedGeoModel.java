/* Stand-in for GeckoLib's BakedGeoModel: a geo model's bones by name. */
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class BakedGeoModel {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    /** Host side: adds a bone (parents come before their children in a geo file). */
    public void add(String name, String parent, int cubes) {
        bones.put(name, new GeoBone(name, parent == null ? null : bones.get(parent), cubes));
    }

    public Optional<GeoBone> getBone(String name) { return Optional.ofNullable(bones.get(name)); }

    /** Host side: the bones drawn, those with cubes that are visible; a scaled one with its scale. */
    public List<String> visibleBones() {
        List<String> drawn = new ArrayList<>();
        for (GeoBone bone : bones.values()) {
            if (bone.cubes == 0 || !bone.isVisible()) continue;
            float[] s = bone.scale();
            drawn.add(s[0] == 1 && s[1] == 1 && s[2] == 1 ? bone.name : bone.name + " scaled " + f(s[0]) + "," + f(s[1]) + "," + f(s[2]));
        }
        return drawn;
    }

    private static String f(float v) { return net.minecraft.class_4597.class_4598.fmt(v); }
}
