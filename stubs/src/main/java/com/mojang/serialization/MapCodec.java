/* Stand-in for com.mojang.serialization.MapCodec (not served here): declares the members the mod uses. */
package com.mojang.serialization;

public class MapCodec<A> {
}
