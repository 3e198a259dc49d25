// Stand-in for brigadier's SimpleCommandExceptionType: a syntax error kind with one fixed message, which
// makes the exceptions of that kind (as the game's SNBT reader throws them).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class SimpleCommandExceptionType implements CommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) {
        this.message = message;
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(this, message);
    }
}
