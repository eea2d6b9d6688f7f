// Stand-in for Brigadier's CommandSyntaxException: an unknown, incomplete or not permitted command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String input) {
        super(input);
    }
}
