/* Stand-in for com.mojang.brigadier.Message (not served here): declares the members the mod uses. */
package com.mojang.brigadier;

public interface Message {
    String getString();
}
