/* Stand-in for net.minecraft.class_4597 (VertexConsumerProvider / MultiBufferSource): hands out vertex consumers. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate / BufferSource: here it records what is drawn, one line per quad, baked-model quad or text, into out. */
    public static class class_4598 implements class_4597 {
        public final List<String> out;
        /** Added to every drawn position (the camera position in the world); null for screen coordinates. */
        private final class_243 origin;

        public class_4598(List<String> out, class_243 origin) {
            this.out = out;
            this.origin = origin;
        }

        public class_4588 getBuffer(class_1921 layer) {
            String tex = layer.texture.toString().replace("textures/", "").replace(".png", "");
            return new Buffer(tex);
        }

        /** Host side: records "head at P tail", P being (x, y, z) through the matrix. */
        public void add(String head, Matrix4f matrix, float x, float y, float z, String tail) {
            out.add(line(head, matrix, x, y, z, tail));
        }

        private String line(String head, Matrix4f matrix, float x, float y, float z, String tail) {
            return head + " at " + where(matrix.transformPosition(x, y, z, new Vector3f())) + tail;
        }

        private String where(Vector3f v) {
            return origin == null ? fmt(v.x) + "," + fmt(v.y)
                    : fmt(origin.field_1352 + v.x) + " " + fmt(origin.field_1351 + v.y) + " " + fmt(origin.field_1350 + v.z);
        }

        /** A number rounded to 2 decimals, without trailing zeros. */
        public static String fmt(double d) {
            String s = String.format(java.util.Locale.ROOT, "%.2f", d).replaceAll("\\.?0+$", "");
            return s.equals("-0") ? "0" : s;
        }

        /** Collects vertices; every 4 make a quad, recorded with its colour and size once its last vertex has a colour;
         *  a baked model's quads in a row are recorded as one model line. */
        private final class Buffer implements class_4588 {
            private final String texture;
            private final List<Vector3f> vertices = new ArrayList<>();
            private String lastModel;

            Buffer(String texture) { this.texture = texture; }

            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                if (vertices.size() == 4) quad(0xFFFFFFFF);
                vertices.add(matrix.transformPosition(x, y, z, new Vector3f()));
                return this;
            }

            public class_4588 method_1336(int red, int green, int blue, int alpha) {
                if (vertices.size() == 4) quad(alpha << 24 | red << 16 | green << 8 | blue);
                return this;
            }

            public class_4588 method_22915(float red, float green, float blue, float alpha) {
                return method_1336(Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255), Math.round(alpha * 255));
            }

            private void quad(int color) {
                Vector3f a = vertices.get(0), b = vertices.get(1), c = vertices.get(2), d = vertices.get(3);
                Vector3f centre = new Vector3f(a).add(b).add(c).add(d).div(4);
                out.add(String.format("quad %s #%08X %sx%s at %s", texture, color, fmt(c.distance(b)), fmt(b.distance(a)), where(centre)));
                vertices.clear();
            }

            /**
             * UV, overlay, light and normal are ignored here; a game consumer stores them with
             * each vertex.
             */
            public class_4588 method_22913(float u, float v) { return this; }
            public class_4588 method_22922(int overlay) { return this; }
            public class_4588 method_60803(int light) { return this; }
            public class_4588 method_22914(float x, float y, float z) { return this; }

            public void method_22919(class_4587.class_4665 entry, class_777 quad, float red, float green, float blue, float alpha, int light, int overlay) {
                int rgb = Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
                String line = line("model " + quad.model, entry.method_23761(), quad.centre.x, quad.centre.y, quad.centre.z, String.format(" #%06X", rgb));
                // the quads of one model drawn in a row make one line
                if (!line.equals(lastModel) || out.isEmpty() || !out.getLast().equals(line)) out.add(line);
                lastModel = line;
            }
        }
    }
}
