/* Stand-in for net.minecraft.class_332 (DrawContext / GuiGraphics): records each text and fill drawn on screen. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public class class_332 {
    /** What was drawn, in order: `text "<string>" x,y #RRGGBB`, `fill x1,y1,x2,y2 #AARRGGBB`, quads from method_51450. */
    public final List<String> records = new ArrayList<>();
    public final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 consumers = new class_4597.class_4598(records, null);

    public class_332(class_310 client) {
        this.client = client;
    }

    private String at(int x, int y) {
        Vector3f v = matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
        return Math.round(v.x) + "," + Math.round(v.y);
    }

    /**
     * Corners are recorded unordered; the game sorts each pair before filling.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        records.add(String.format("fill %s,%s #%08X", at(x1, y1), at(x2, y2), color));
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    /**
     * The shadow flag is ignored; the game draws a drop shadow when it is true.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        records.add(String.format("text \"%s\" %s #%06X", text, at(x, y), color & 0xFFFFFF));
        return x + textRenderer.method_1727(text);
    }

    public class_4587 method_51448() { return matrices; }
    public class_4597.class_4598 method_51450() { return consumers; }
}
