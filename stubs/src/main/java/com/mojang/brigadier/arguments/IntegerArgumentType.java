/* Stand-in for com.mojang.brigadier.arguments.IntegerArgumentType (not served here): an integer argument with bounds. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }

    /**
     * Lower bound only; Brigadier also has integer() and integer(min, max).
     */
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min, Integer.MAX_VALUE); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor(), value = reader.readInt();
        String bound = value < min ? "less than " + min : value > max ? "more than " + max : null;
        if (bound == null) return value;
        reader.setCursor(start);
        throw CommandSyntaxException.at("Integer must not be " + bound + ", found " + value, reader);
    }
}
