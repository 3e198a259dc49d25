// Stand-in for brigadier's CommandDispatcher<S>: the server's command tree, handed to command registration
// listeners. No commands are registered in it here, so every command line it is asked to run is unknown.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private static final CommandExceptionType UNKNOWN_COMMAND = new CommandExceptionType() {
    };

    /**
     * Always throws; brigadier's runs any registered command matching the input.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        throw new CommandSyntaxException(UNKNOWN_COMMAND, () -> "Unknown command", input, 0);
    }
}
