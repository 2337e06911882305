/* Stand-in for Minecraft's DamageSource: a kind and the entity behind it. */
package net.minecraft;

public class class_1282 {
    public final String name;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }
}
