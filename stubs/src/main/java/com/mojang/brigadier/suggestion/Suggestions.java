/* Stand-in for com.mojang.brigadier.suggestion.Suggestions (not served here): the completions offered from one position of the input. */
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) { this.start = start; this.list = List.copyOf(list); }

    public List<String> getList() { return list; }
}
