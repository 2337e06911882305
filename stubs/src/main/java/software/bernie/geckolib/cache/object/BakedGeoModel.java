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

    /** Host side: the bones drawn, those with cubes that are visible; a scaled one with its scale times the pose's. */
    public List<String> visibleBones(float poseX, float poseY, float poseZ) {
        List<String> drawn = new ArrayList<>();
        for (GeoBone bone : bones.values()) {
            if (bone.cubes == 0 || !bone.isVisible()) continue;
            float[] s = bone.scale();
            String scale = f(s[0] * poseX) + "," + f(s[1] * poseY) + "," + f(s[2] * poseZ);
            drawn.add(scale.equals("1,1,1") ? bone.name : bone.name + " scaled " + scale);
        }
        return drawn;
    }

    private static String f(float v) { return net.minecraft.class_4597.class_4598.fmt(v); }
}
