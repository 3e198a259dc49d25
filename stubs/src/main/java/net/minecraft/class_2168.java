// Stand-in for Minecraft 1.20.1's ServerCommandSource (yarn net.minecraft.server.command.ServerCommandSource): who
// runs a command: the server, the entity if any, and the permission level. Public constructor (server, entity,
// level) for the stand-in host.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_2168 {
    private final MinecraftServer server;
    private final @Nullable class_1297 entity;
    private final int level;

    public class_2168(MinecraftServer server, @Nullable class_1297 entity, int level) {
        this.server = server;
        this.entity = entity;
        this.level = level;
    }

    public class_2168 method_9206(int level) {
        return level == this.level ? this : new class_2168(server, entity, level);
    }
}
