/* Stand-in for GeckoLib's GeoModel: names an animatable's geo, texture and animation files; bakes geo files read from the class path. */
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T extends GeoAnimatable> {
    /** Baked models and animation files, shared by every GeoModel, by resource id. */
    private static final Map<class_2960, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<class_2960, Set<String>> ANIMATIONS = new HashMap<>();

    public abstract class_2960 getModelResource(T animatable);
    public abstract class_2960 getTextureResource(T animatable);
    public abstract class_2960 getAnimationResource(T animatable);

    /**
     * Unlike GeckoLib, which takes baked models from a cache filled when resources load, this stub
     * parses the geo file on the first request for an id and keeps the result for good, recording
     * only each bone's name, parent and cube count.
     */
    public BakedGeoModel getBakedModel(class_2960 location) {
        return MODELS.computeIfAbsent(location, id -> {
            BakedGeoModel model = new BakedGeoModel();
            JsonObject geometry = read(id).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            for (JsonElement e : geometry.getAsJsonArray("bones")) {
                JsonObject bone = e.getAsJsonObject();
                model.add(bone.get("name").getAsString(), bone.has("parent") ? bone.get("parent").getAsString() : null,
                        bone.has("cubes") ? bone.getAsJsonArray("cubes").size() : 0);
            }
            return model;
        });
    }

    /** Host side: the names of the animations in an animation file. */
    public static Set<String> animations(class_2960 location) {
        return ANIMATIONS.computeIfAbsent(location, id -> read(id).getAsJsonObject("animations").keySet());
    }

    private static JsonObject read(class_2960 id) {
        try (Reader reader = class_3300.read(id.getNamespace(), id.getPath())) {
            if (reader == null) throw new IllegalStateException("No resource " + id);
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
