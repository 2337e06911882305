/* Stand-in for Minecraft's World: blocks, block entities and entities held in maps; a flat ground at y 64. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
    public static final int GROUND = 64;
    public boolean field_9236;
    public class_5819 field_9229;
    protected Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    protected Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected List<class_1297> entities = new ArrayList<>();

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.AIR.method_9564()); }
    public class_5321<class_1937> method_27983() { return OVERWORLD; }
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }

    /** Sets a block; a block with a block entity gets a new one, one without loses it. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.method_26204() == class_2246.AIR) blocks.remove(pos); else blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 be = provider.method_10123(pos, state);
            be.field_11863 = this;
            blockEntities.put(pos, be);
        }
        // Always true in this stub; the real World returns false when the state is unchanged or
        // the position is outside its height.
        return true;
    }

    /** Puts a block entity at its position, over the one there. */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.field_11863 = this;
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public net.minecraft.server.MinecraftServer method_8503() { return null; }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        if (!(entity instanceof class_1657)) host.Host.print(entity.describe());
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (entityClass.isInstance(e) && !e.isRemoved() && e.method_5829().intersects(box) && predicate.test(entityClass.cast(e))) {
                found.add(entityClass.cast(e));
            }
        }
        return found;
    }

    public List<? extends class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    public class_1657 method_18470(java.util.UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) { return class_1972.at(pos); }
    public int method_8615() { return 63; }

    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        // The heightmap type is ignored here; the real World counts different blocks for each
        // type.
        int top = GROUND;
        for (class_2338 p : blocks.keySet()) {
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260()) top = Math.max(top, p.method_10264() + 1);
        }
        return new class_2338(pos.method_10263(), top, pos.method_10260());
    }

    public List<class_1297> allEntities() { return entities; }

    /** The time of day: it runs with the world's ticks from 0; the host's `time` line sets it. */
    public long dayTime;
    /** The ticks the world has run. */
    public long gameTime;

    public long method_8510() { return gameTime; }

    /** Day from tick 0 to 12999 of each 24000. */
    public boolean isDay() { return dayTime % 24000 < 13000; }
}
