/* Stand-in for Minecraft's Entity: position, motion, type, world, data tracker; the host prints its arrival. */
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;
    public class_2945 field_6011;
    public int field_6012;
    public class_5819 field_5974;
    public final int id = nextId++;
    protected class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    protected double x, y, z;
    protected float yaw, pitch;
    protected class_243 velocity = new class_243(0, 0, 0);
    protected boolean removed, invisible;
    protected float width = 0.6f, height = 1.8f;

    public class_1297() {
        this(null, null);
    }

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = class_5819.create(world != null ? world.field_9229.method_43048(Integer.MAX_VALUE) : 0);
        if (type != null) {
            width = type.dimensions.width;
            height = type.dimensions.height;
        }
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        field_6011 = builder.build();
    }

    public java.util.UUID method_5667() { return uuid; }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public class_238 method_5829() { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    /**
     * Only sets the flag here; Minecraft's also tells the world's entity tracking that the entity
     * left.
     */
    public void method_31745(class_1297.class_5529 reason) { removed = true; }
    public boolean isRemoved() { return removed; }
    public class_2561 method_5477() { return class_2561.method_43471(type.getTranslationKey()); }
    public class_2561 method_5476() { return method_5477(); }
    public void method_43496(class_2561 message) { }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    /**
     * Ignores tickDelta and gives the current position; Minecraft's interpolates from the previous
     * tick's position.
     */
    public class_243 method_30950(float tickDelta) { return method_19538(); }
    public class_243 method_33571() { return new class_243(x, y + height * 0.85, z); }
    public class_243 method_5836(float tickDelta) { return method_33571(); }
    public class_243 method_18798() { return velocity; }
    public void method_5762(double dx, double dy, double dz) { velocity = velocity.method_1031(dx, dy, dz); }
    public float method_17681() { return width; }
    public float method_17682() { return height; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public boolean method_5805() { return !removed; }
    public boolean method_5767() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public float method_5739(class_1297 e) { return (float) method_19538().method_1022(e.method_19538()); }
    public double method_5649(double x, double y, double z) { return method_19538().method_1025(new class_243(x, y, z)); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5859(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); }
    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void method_5650(class_1297.class_5529 reason) {
        method_31745(reason);
    }

    public void method_31472() { method_31745(class_5529.field_26997); }
    public class_1299<?> method_5864() { return type; }

    public void method_18382() {
        width = type.dimensions.width * scale();
        height = type.dimensions.height * scale();
    }

    protected float scale() { return 1.0f; }

    /**
     * This tick moves the entity by its motion when it exceeds 0.001, halves the motion and keeps
     * the entity no lower than the surface heightmap; Minecraft's base tick does not move it, and
     * movement there checks block collisions.
     */
    public void method_5773() {
        field_6012++;
        if (velocity.method_1033() > 1.0E-3) {
            x += velocity.field_1352;
            y = Math.max(y + velocity.field_1351, world.method_8598(class_2902.class_2903.field_13203, method_24515()).method_10264());
            z += velocity.field_1350;
            velocity = velocity.method_1021(0.5);
        }
    }

    /**
     * Plays nothing here; Minecraft's plays the sound at the entity for nearby players.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { }

    public class_1542 method_5706(class_1935 item) {
        class_1542 drop = new class_1542(world, x, y, z, new class_1799(item));
        world.method_8649(drop);
        return drop;
    }

    public class_8109 method_48923() { return new class_8109(); }
    public class_5819 method_59922() { return field_5974; }
    protected void method_5693(class_2945.class_9222 builder) { }
    public void method_5652(class_2487 nbt) { }
    public void method_5749(class_2487 nbt) { }

    /** How the host names the entity: "#N TYPE". */
    public String label() {
        return "#" + id + " " + class_7923.field_41177.getId(type);
    }

    /** The host's one-line description: "#N TYPE at X Y Z". */
    public String describe() {
        return label() + String.format(" at %.1f %.1f %.1f", x, y, z);
    }

    public enum class_5529 {
        field_26998, field_26999, field_26997
    }
}
