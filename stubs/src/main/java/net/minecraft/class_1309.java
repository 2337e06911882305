/* Stand-in for Minecraft's LivingEntity: health, attributes, damage and death with its loot. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    protected final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    protected final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    protected float health;
    protected boolean dead;
    protected class_1282 lastDamageSource;
    protected class_1799 activeItem = class_1799.field_8037;
    protected class_1268 activeHand;

    public class_1309() {
        this(class_1299.field_6097, null);
    }

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.get(type);
        (defaults != null ? defaults : class_5132.living()).values.forEach((a, v) -> attributes.put(a, new class_1324(v)));
        health = method_6063();
    }

    public float method_6032() { return health; }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6033(float health) { this.health = Math.clamp(health, 0, method_6063()); }
    public void method_6025(float amount) { if (!dead) method_6033(health + amount); }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance != null ? instance.value : attribute.value().defaultValue;
    }

    public class_1282 method_6081() { return lastDamageSource; }

    /**
     * Replaces any effect of the same kind outright; Minecraft's keeps the higher amplifier or
     * longer duration of the two.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean method_6039() { return activeHand != null && !activeItem.method_7960(); }
    public class_1799 method_6030() { return activeItem; }
    public class_1268 method_6058() { return activeHand; }

    /** Raises an item (a shield) in the main hand, or lowers it with an empty stack. */
    public void setActiveItem(class_1799 stack) {
        activeItem = stack;
        activeHand = stack.method_7960() ? null : class_1268.field_5808;
    }

    @Override
    public boolean method_5805() { return !dead && super.method_5805(); }

    /**
     * Takes the full amount on every hit, with no armor, effects or the short immunity after a hit
     * that Minecraft's living entity applies.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (world.field_9236 || dead || amount <= 0) return false;
        lastDamageSource = source;
        health = Math.max(0, health - amount);
        double resistance = method_45325(class_5134.field_23718);
        if (source.method_5529() != null && resistance < 1) {
            class_243 push = method_19538().method_1020(source.method_5529().method_19538()).method_1029().method_1021(0.4 * (1 - resistance));
            // a knockback halves the motion the entity had, then pushes it away from the attacker (less its resistance)
            velocity = new class_243(velocity.field_1352 / 2 + push.field_1352, 0.1, velocity.field_1350 / 2 + push.field_1350);
        }
        if (health <= 0) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        class_1297 attacker = source.method_5529();
        if (world instanceof class_3218 serverWorld) {
            boolean byPlayer = attacker instanceof class_1657;
            method_16077(serverWorld, source, byPlayer);
            method_6099(serverWorld, source, byPlayer);
        }
        // Removed at once here; Minecraft's living entity stays through a short death animation
        // before it is removed.
        if (!(this instanceof class_1657)) {
            host.Host.print(label() + " died" + describe().substring(label().length()));
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    /** Rolls this entity's loot; the luck given to the loot parameters comes from the killer. */
    protected void method_16077(class_3218 world, class_1282 source, boolean causedByPlayer) {
        float luck = source.method_5529() instanceof class_1657 player ? (float) player.luck : 0.0f;
        class_8567.class_8568 builder = new class_8567.class_8568(world).method_51871(luck);
        host.Host.print(label() + " loot rolled with luck " + builder.luck);
    }

    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) { }

    @Override
    public void method_5773() {
        super.method_5773();
        // gravity: a living entity above the ground falls back to it
        if (y > world.method_8598(class_2902.class_2903.field_13203, method_24515()).method_10264()) velocity = velocity.method_1031(0, -0.08, 0);
        effects.values().removeIf(e -> --e.duration <= 0);
    }
}
