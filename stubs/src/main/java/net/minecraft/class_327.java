/* Stand-in for net.minecraft.class_327 (TextRenderer / Font): 6 pixels a character, 9 a line; world texts are recorded. */
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) { return text instanceof class_2561 t ? method_1727(t.getString()) : 0; }
    public int method_1727(String text) { return text == null ? 0 : text.length() * 6; }

    /**
     * The shadow, layer type, background colour and light arguments are ignored here.
     */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, org.joml.Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) {
        String s = text.getString();
        if (vertexConsumers instanceof class_4597.class_4598 recorder) {
            recorder.add("text \"" + s + "\"", matrix, x, y, 0, String.format(" #%06X", color & 0xFFFFFF));
        }
        return (int) x + method_1727(s);
    }

    public enum class_6415 {
        field_33993;
    }
}
