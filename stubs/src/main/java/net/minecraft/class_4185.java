/* Stand-in for net.minecraft.class_4185 (ButtonWidget / Button): a labelled button that runs its action when pressed. */
package net.minecraft;

public class class_4185 implements class_364 {
    public int x, y, width, height;
    public class_2561 message;
    public boolean active = true, visible = true;
    /** Host: the context last drawn into and the range of its records this button drew. */
    public class_332 drawnIn;
    public int drawnAt, drawnTo;
    private final class_4241 onPress;

    protected class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message; this.onPress = onPress; this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) { return new class_7840(message, onPress); }

    /** Host: a click on the button; does nothing when it is inactive or hidden. */
    public void press() { if (active && visible) onPress.onPress(this); }

    /** Host: draws the button's box and its centred label. */
    public void draw(class_332 context, class_327 font) {
        drawnIn = context;
        drawnAt = context.records.size();
        context.method_25294(x, y, x + width, y + height, active ? 0xFF6F6F6F : 0xFF2F2F2F);
        context.method_51439(font, message, x + (width - font.method_27525(message)) / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0, true);
        drawnTo = context.records.size();
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_4185.class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(message, onPress, x, y, width, height); }
    }
}
