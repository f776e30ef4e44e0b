// Stand-in for Brigadier's CommandDispatcher: runs a typed line word by word down the
// registered literals; a word that no node has, or a node with no command, is an error.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.literal, command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        LiteralArgumentBuilder<S> node = roots.get(words[0]);
        for (int i = 1; node != null && i < words.length; i++) {
            node = node.children.get(words[i]);
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source));
    }
}
