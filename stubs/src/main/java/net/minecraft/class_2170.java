// Stand-in for Minecraft 1.20.1's CommandManager (yarn net.minecraft.server.command.CommandManager): holds the
// server's brigadier dispatcher (no vanilla commands are registered) and runs a command line through it, for real;
// a command that fails returns 0, as the game's does. Public no-argument constructor for the stand-in host.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_2170 {
    private static final Logger LOGGER = LoggerFactory.getLogger("CommandManager");

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException | RuntimeException failed) {
            // Failures are only logged; the game's sends the error to the source as feedback.
            LOGGER.info("Command '{}' failed: {}", line, failed.getMessage());
            return 0;
        }
    }

    public enum class_5364 {
        field_25419,
        field_25420,
        field_25421
    }
}
