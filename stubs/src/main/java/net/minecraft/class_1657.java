/* Stand-in for Minecraft's PlayerEntity: a named profile, experience and the luck its loot rolls with. */
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected com.mojang.authlib.GameProfile profile;
    public int experience;
    public double luck;
    /** Ticks before the player can take another experience orb. */
    public int field_7504;

    public class_1657() { }

    protected class_1657(class_1937 world, com.mojang.authlib.GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public com.mojang.authlib.GameProfile method_7334() { return profile; }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }

    public void method_7353(class_2561 message, boolean overlay) { }
    public boolean method_7337() { return false; }
    /**
     * Only adds the points; Minecraft also updates level and progress.
     */
    public void method_7255(int experience) { this.experience += experience; }
    public double method_55754() { return 4.5; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7504 > 0) field_7504--;
    }

    @Override
    public String label() { return profile.getName(); }
}
