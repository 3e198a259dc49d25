// Stand-in for brigadier's CommandSyntaxException: a syntax error in command or SNBT text, with its message
// and, when known, the text and the position where reading stopped.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) {
            return message.getString();
        }
        // Keeps all text before cursor; brigadier's shows only its last ten, after dots.
        return message.getString() + " at position " + cursor + ": "
                + input.substring(0, Math.min(cursor, input.length())) + "<--[HERE]";
    }
}
