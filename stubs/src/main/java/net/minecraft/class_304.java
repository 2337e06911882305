/* Stand-in for net.minecraft.class_304 (KeyBinding / KeyMapping): a named key with a count of presses not yet handled. */
package net.minecraft;

public class class_304 {
    public final String translationKey, category;
    public final int code;
    private int presses;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    /** Host: the bound key went down once. */
    public void press() { presses++; }

    /** wasPressed: takes one queued press, if any. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
