/* Stand-in for com.mojang.datafixers.types.Type (not served here): declares the members the mod uses. */
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
