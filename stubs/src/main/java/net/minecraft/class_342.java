/* Stand-in for net.minecraft.class_342 (TextFieldWidget / EditBox): a one-line text input with a length limit. */
package net.minecraft;

public class class_342 implements class_364 {
    public int x, y, width, height;
    public final class_2561 message;
    public class_2561 placeholder;
    public boolean selected;
    /** Host: the context last drawn into and the range of its records this field drew. */
    public class_332 drawnIn;
    public int drawnAt, drawnTo;
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        this.font = textRenderer; this.x = x; this.y = y; this.width = width; this.height = height; this.message = text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) text = text.substring(0, maxLength);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
    public String method_1882() { return text; }
    /**
     * No text predicate is checked here, unlike the game, which keeps the old text when the new
     * one fails it.
     */
    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; selected = false; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }

    /** Host: typed characters; a selected text is replaced, control characters are dropped, the length limit holds. */
    public void type(String typed) {
        String s = (selected ? "" : text) + typed.replaceAll("\\p{Cntrl}", "");
        method_1852(s);
    }

    /** Host: draws the framed box and the text, or the grey placeholder while empty. */
    public void draw(class_332 context, class_327 fallback) {
        class_327 f = font != null ? font : fallback;
        drawnIn = context;
        drawnAt = context.records.size();
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        int ty = y + (height - 8) / 2;
        if (!text.isEmpty()) context.method_51433(f, text, x + 4, ty, 0xE0E0E0, true);
        else if (placeholder != null) context.method_51439(f, placeholder, x + 4, ty, 0x808080, false);
        drawnTo = context.records.size();
    }
}
