/* Stand-in for Fabric API's FabricItemGroupEntries: collects a creative tab's items. */
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricItemGroupEntries implements net.minecraft.class_1761.class_7704 {
    public final List<net.minecraft.class_1792> items = new ArrayList<>();

    @Override
    public void method_45421(net.minecraft.class_1935 item) { items.add(item.method_8389()); }
}
