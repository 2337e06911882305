/* Stand-in for net.minecraft.class_634 (not served here): declares the members the mod uses. */
package net.minecraft;

import java.util.*;

public class class_634 {
    public class_640 method_2871(java.util.UUID uuid) { return null; }
}
