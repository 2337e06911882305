/* Stand-in for net.minecraft.class_1092 (BakedModelManager / ModelManager): loads the models the model plugins ask for. */
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.*;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import org.joml.Vector3f;

public class class_1092 {
    private static final class_1087 MISSING = bake("minecraft:missing", JsonParser.parseString(
            "{elements:[{from:[0,0,0],to:[16,16,16],faces:{down:{},up:{},north:{},south:{},west:{},east:{}}}]}").getAsJsonObject());
    private final Map<String, class_1087> models = new HashMap<>();
    private boolean loaded;

    /** Fabric's getModel: the baked model of that id, or the missing model. */
    public class_1087 getModel(class_2960 id) {
        if (!loaded) load();
        return models.getOrDefault(id.toString(), MISSING);
    }

    /** Host side: runs each model plugin and bakes every model it adds from assets/<ns>/models/<path>.json. */
    public void load() {
        loaded = true;
        models.clear();
        List<class_2960> ids = new ArrayList<>();
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.PLUGINS) plugin.onInitializeModelLoader(more -> ids.addAll(List.of(more)));
        for (class_2960 id : ids) {
            try (Reader reader = class_3300.read(id.getNamespace(), "models/" + id.getPath() + ".json")) {
                if (reader != null) models.put(id.toString(), bake(id.toString(), JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    /** One quad per face of each element, kept by its cull face (null: never culled). */
    static class_1087 bake(String id, JsonObject json) {
        Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);
        List<JsonObject> elements = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("elements")) {
            JsonObject element = e.getAsJsonObject();
            elements.add(element);
            min.min(vec(element, "from"));
            max.max(vec(element, "to"));
        }
        Vector3f centre = min.add(max).div(32);
        Map<class_2350, List<class_777>> quads = new HashMap<>();
        for (JsonObject element : elements) {
            for (Map.Entry<String, JsonElement> face : element.getAsJsonObject("faces").entrySet()) {
                JsonObject f = face.getValue().getAsJsonObject();
                class_2350 cull = f.has("cullface") ? direction(f.get("cullface").getAsString()) : null;
                // Quads here hold only face and centre; parents, textures, UVs and rotations in
                // the file are ignored, unlike vanilla baking.
                quads.computeIfAbsent(cull, k -> new ArrayList<>()).add(new class_777(id, direction(face.getKey()), centre));
            }
        }
        return (state, face, random) -> quads.getOrDefault(face, List.of());
    }

    /** A direction by its name in model files; class_2350 declares them in this order. */
    private static class_2350 direction(String name) {
        return class_2350.values()[List.of("down", "up", "north", "south", "west", "east").indexOf(name)];
    }

    private static Vector3f vec(JsonObject element, String key) {
        var a = element.getAsJsonArray(key);
        return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
    }
}
