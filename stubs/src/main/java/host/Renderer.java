/* The console's `render`: draws one frame of the local client (entities, world render events, HUD) and prints what was drawn. */
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.*;

/**
 * Entities are drawn here with a fixed tick delta of 1.0 and full-bright light, while the game
 * passes each frame's partial tick and the light at the entity's position.
 */
public final class Renderer {
    private static final class_5617.class_5618 CONTEXT = new class_5617.class_5618();
    /** The renderer of entity types the mod registers none for: it draws name tags only. */
    private static final class_897<class_1297> PLAIN = new class_897<>(CONTEXT) { };
    /** The game's renderer of vanilla slimes, which draws each at its size. */
    @SuppressWarnings("unchecked")
    private static final class_897<class_1297> SLIME = (class_897<class_1297>) (class_897<?>) new class_945(CONTEXT);
    private static final Map<class_1299<?>, class_897<class_1297>> RENDERERS = new HashMap<>();
    private static final float TICK_DELTA = 1.0f;
    private static final int FULL_BRIGHT = 0xF000F0;

    private record Context(class_4184 camera, class_9779 tickCounter, class_4597 consumers, class_4587 matrixStack) implements WorldRenderContext { }

    private Renderer() {
    }

    public static void frame() {
        class_310 client = class_310.method_1551();
        class_746 viewer = client.field_1724;
        if (viewer == null || client.field_1687 == null) {
            Host.print("nothing to render: no world");
            return;
        }
        if (client.field_1773 == null) client.field_1773 = new class_757();
        class_4184 camera = client.field_1773.method_19418();
        camera.update(viewer.method_5836(TICK_DELTA), viewer.method_36454(), viewer.method_36455());
        class_243 eye = camera.method_19326();
        class_9779 tickCounter = ignoreFreeze -> TICK_DELTA;
        List<String> world = new ArrayList<>();
        class_4597.class_4598 consumers = new class_4597.class_4598(world, eye);
        class_4587 matrices = new class_4587();

        for (class_1297 entity : client.field_1687.method_18112()) {
            class_243 pos = entity.method_30950(TICK_DELTA);
            matrices.method_22903();
            matrices.method_22904(pos.field_1352 - eye.field_1352, pos.field_1351 - eye.field_1351, pos.field_1350 - eye.field_1350);
            renderer(entity.method_5864()).method_3936(entity, entity.method_36454(), TICK_DELTA, matrices, consumers, FULL_BRIGHT);
            matrices.method_22909();
        }
        WorldRenderContext context = new Context(camera, tickCounter, consumers, matrices);
        WorldRenderEvents.AFTER_ENTITIES.fire(listener -> listener.afterEntities(context));

        class_332 hud = new class_332(client);
        HudRenderCallback.EVENT.fire(listener -> listener.onHudRender(hud, tickCounter));

        if (world.isEmpty() && hud.records.isEmpty()) Host.print("nothing drawn");
        print(world);
        print(hud.records);
    }

    /** The renderer made once from the factory registered for the type. */
    @SuppressWarnings("unchecked")
    private static class_897<class_1297> renderer(class_1299<?> type) {
        class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(type);
        // Vanilla types with no factory from the mod get the renderer that draws only name tags,
        // apart from slimes, while the game has a renderer of its own for each vanilla entity
        // type.
        if (factory == null) return type == class_1299.field_6069 ? SLIME : PLAIN;
        return RENDERERS.computeIfAbsent(type, t -> (class_897<class_1297>) factory.create(CONTEXT));
    }

    /** Prints the lines, a run of N equal quads as "N quads ...". */
    public static void print(List<String> lines) {
        for (int i = 0; i < lines.size(); ) {
            String line = lines.get(i);
            int n = 1;
            while (i + n < lines.size() && lines.get(i + n).equals(line)) n++;
            if (line.startsWith("quad ") && n > 1) Host.print(n + " quads " + line.substring(5));
            else for (int k = 0; k < n; k++) Host.print(line);
            i += n;
        }
    }
}
