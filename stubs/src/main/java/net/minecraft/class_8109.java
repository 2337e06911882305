/* Stand-in for Minecraft's DamageSources. */
package net.minecraft;

public class class_8109 {
    public class_1282 method_48831() { return new class_1282("magic", null); }
    public class_1282 playerAttack(class_1657 player) { return new class_1282("player", player); }
    public class_1282 explosion() { return new class_1282("explosion", null); }
}
