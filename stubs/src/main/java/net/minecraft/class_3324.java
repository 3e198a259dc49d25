// Stand-in for Minecraft 1.20.1's PlayerManager (yarn net.minecraft.server.PlayerManager): the server's joined
// players by UUID, and the view distance. A player that connects gets its play network handler and enters its
// world; one that is removed leaves it. Nothing is sent, saved or loaded. Public constructor (the server) for the
// stand-in host.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final MinecraftServer server;
    private final Map<UUID, class_3222> byUuid = new HashMap<>();
    /**
     * Fixed at 10 here; the game takes it from the server's settings and can change it later.
     */
    private final int viewDistance = 10;

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public void method_14570(class_2535 connection, class_3222 player) {
        new class_3244(server, connection, player);
        byUuid.put(player.method_5667(), player);
        player.method_51469().method_8649(player);
    }

    public void method_14611(class_3222 player) {
        if (byUuid.get(player.method_5667()) == player) {
            byUuid.remove(player.method_5667());
        }
        player.method_5650(class_1297.class_5529.field_27001);
    }

    public @Nullable class_3222 method_14602(UUID uuid) {
        return byUuid.get(uuid);
    }

    public int method_14568() {
        return viewDistance;
    }
}
