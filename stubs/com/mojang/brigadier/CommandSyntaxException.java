// Stand-in for Brigadier's CommandSyntaxException: a typed line that names no command.
package com.mojang.brigadier;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
