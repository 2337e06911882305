/* Stand-in for Minecraft's TrackedData: a data tracker key. */
package net.minecraft;

public class class_2940<T> {
    public final int id;

    public class_2940(int id) { this.id = id; }
}
