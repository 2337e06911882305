/* Stand-in for Minecraft's ItemStack: an item, a count and its wear. */
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private int count, damage;

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
        this.count = item == null ? 0 : 1;
    }

    public class_1792 getItem() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public int method_7936() { return item == null ? 0 : item.maxDamage; }

    /** Wears the stack; at its maximum it breaks and is used up. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Unlike Minecraft, Unbreaking and creative mode do not spare the stack.
        if (method_7936() <= 0) return;
        damage += amount;
        if (damage >= method_7936()) {
            count = 0;
            host.Host.print(entity.label() + "'s " + item + " breaks");
            entity.setActiveItem(field_8037);
        }
    }

    @Override
    public String toString() { return count + " " + item; }
}
