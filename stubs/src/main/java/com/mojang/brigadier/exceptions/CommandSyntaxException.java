/* Stand-in for Mojang brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException, written from Legendary Additions' callers. */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
