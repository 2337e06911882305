/* Stand-in for net.minecraft.class_2561 (Text / Component): a literal or translatable text. */
package net.minecraft;

public interface class_2561 extends class_5348, com.mojang.brigadier.Message {
    static class_5250 method_43471(String key) { return new class_5250(null, key); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args.clone()); }
    static class_5250 method_43470(String string) { return new class_5250(string, null); }
    /**
     * Copies as a literal of the plain string, so the key, arguments and style are lost, which
     * Minecraft's copy keeps.
     */
    default class_5250 method_27661() { return method_43470(getString()); }
    String getString();
}
