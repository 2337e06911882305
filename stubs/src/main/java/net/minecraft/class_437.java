/* Stand-in for net.minecraft.class_437 (Screen): a titled screen holding widgets, sized and built by the client. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public class_310 field_22787;
    /** Host: the title, the widgets in the order added, the focused one. */
    public final class_2561 title;
    public final List<class_364> children = new ArrayList<>();
    public class_364 focused;

    public class_437() { this(class_2561.method_43470("")); }
    protected class_437(class_2561 title) { this.title = title; }

    /** Init with a size: called by the client when the screen opens. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() { }

    /** Removed: the client has replaced this screen. */
    public void method_25432() { }

    /** Draws the background, then the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        class_327 font = field_22793 != null ? field_22793 : new class_327();
        // Only buttons and text fields are drawn here, where the game draws every drawable added.
        for (class_364 child : List.copyOf(children)) {
            if (child instanceof class_4185 b && b.visible) b.draw(context, font);
            else if (child instanceof class_342 f) f.draw(context, font);
        }
    }

    /** The darkened background over the whole screen. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25421() { return true; }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    /** Closes the screen. */
    public void method_25419() { (field_22787 != null ? field_22787 : class_310.method_1551()).method_1507(null); }

    protected <T extends class_364> T method_37063(T element) {
        children.add(element);
        return element;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }
}
