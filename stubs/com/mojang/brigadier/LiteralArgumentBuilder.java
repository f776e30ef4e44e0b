// Stand-in for Brigadier's LiteralArgumentBuilder: a word, the words that may follow it and
// the command it runs.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
    final String literal;
    final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    Command<S> command;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.put(child.literal, child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
