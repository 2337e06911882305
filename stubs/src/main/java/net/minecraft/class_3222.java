/* Stand-in for Minecraft's ServerPlayerEntity: a connected player; what it is sent, the host prints. */
package net.minecraft;

public class class_3222 extends class_1657 {
    private final net.minecraft.server.MinecraftServer server;
    public int permissionLevel;

    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, com.mojang.authlib.GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) world; }

    /** Moves the player into that world, there (the stand-in server has one world). */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) { method_5808(x, y, z, yaw, pitch); }

    @Override
    public net.minecraft.server.MinecraftServer method_5682() { return server; }

    @Override
    public void method_43496(class_2561 message) { host.Host.print("[to " + profile.getName() + "] " + message.getString()); }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        host.Host.print("[to " + profile.getName() + "] " + (overlay ? "(action bar) " : "") + message.getString());
    }

    @Override
    public void method_7255(int experience) {
        super.method_7255(experience);
        host.Host.print(profile.getName() + " gains " + experience + " xp (total " + this.experience + ")");
    }

    /** The player hits an entity with its attack damage. */
    public void method_7324(class_1297 target) {
        target.method_5643(method_48923().playerAttack(this), (float) method_45325(class_5134.field_23721));
    }

    /** The player sees the damage it takes and its health left. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        float before = health;
        boolean hurt = super.method_5643(source, amount);
        if (hurt) host.Host.print(profile.getName() + " takes " + amount + " damage (health " + Math.max(0, before - amount) + ")");
        return hurt;
    }

    /** The player sees an effect it gets. */
    @Override
    public boolean method_6092(class_1293 effect) {
        host.Host.print(profile.getName() + " gets " + effect.effect.value() + " (amplifier " + effect.amplifier + ") for " + effect.duration + " ticks");
        return super.method_6092(effect);
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        host.Host.print(profile.getName() + " died");
        // Unlike the game, the player is revived at once with full health instead of waiting to
        // respawn.
        dead = false;
        health = method_6063();
    }
}
