// Stand-in for brigadier's SimpleCommandExceptionType: the kind of the game's SNBT reader's syntax errors; each
// CommandSyntaxException carries the message itself.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class SimpleCommandExceptionType implements CommandExceptionType {
    /**
     * Ignores message, unlike brigadier's.
     */
    public SimpleCommandExceptionType(Message message) {
    }
}
