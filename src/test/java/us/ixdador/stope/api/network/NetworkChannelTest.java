/*
 * Exercises a versioned network channel in both directions and its login handshake. Packet types
 * are made on the channel with a writer, a reader and, for serverbound ones, a handler; their ids
 * are the channel id with "/" and the packet name appended. A serverbound handler only runs when
 * the server ticks, and a clientbound type only becomes sendable once the client has registered a
 * receiver for it. The second test plays the client's side of the protocol query to show which
 * answers make the server refuse a login.
 */
package us.ixdador.stope.api.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3248;
import net.minecraft.class_635;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.client.network.ClientNetworking;

class NetworkChannelTest {
    @Test
    void packetsReachTheOtherSidesHandlerOnItsThread() {
        Host host = Host.get();
        class_3222 player = host.player();
        List<String> seen = new ArrayList<>();
        NetworkChannel channel = NetworkChannel.create(new class_2960("stopetest", "network"), 1);
        // The same limit of 64 is passed to the writer and the reader.
        PacketType<String> up = channel.serverbound("up", (text, buf) -> buf.method_10788(text, 64),
                buf -> buf.method_10800(64), (text, from) -> seen.add("server " + text + " from " + from.method_7334().getName()));
        PacketType<Integer> down = channel.clientbound("down", (n, buf) -> buf.method_10804(n), class_2540::method_10816);
        assertEquals(new class_2960("stopetest", "network/up"), up.id());

        assertTrue(ClientNetworking.canSend(up));
        ClientNetworking.send(up, "hello");
        // Sending does not run the handler; it runs during the next server tick.
        assertEquals(List.of(), seen);
        host.tick(1);
        assertEquals(List.of("server hello from Player"), seen);

        assertFalse(channel.canSend(player, down));
        // This 1 is sent before the client registered its receiver and is never delivered: the
        // list below ends with only "client 7".
        channel.sendToPlayer(player, down, 1);
        ClientNetworking.receive(down, n -> seen.add("client " + n));
        assertTrue(channel.canSend(player, down));
        channel.sendToPlayer(player, down, 7);
        host.clientTick(1);
        assertEquals(List.of("server hello from Player", "client 7"), seen);

        // A clientbound type cannot be sent from the client, and a type cannot be sent through a
        // channel other than the one that made it.
        assertThrows(IllegalArgumentException.class, () -> ClientNetworking.send(down, 3));
        assertThrows(IllegalArgumentException.class, () -> NetworkChannel.create(new class_2960("stopetest", "other"), 1)
                .sendToPlayer(player, down, 3));
    }

    /** What the client answers to the protocol query of the channel below. */
    private static Supplier<class_2540> answer = () -> null;

    @Test
    void theLoginRefusesAClientOfAnotherProtocolVersion() {
        class_2960 id = new class_2960("stopetest", "network_versions");
        // plays the client's half of other builds of the calling mod, registered before the channel's own
        ClientLoginNetworking.registerGlobalReceiver(new class_2960("stopetest", "network_versions/protocol"),
                (client, handler, buf, listeners) -> CompletableFuture.completedFuture(answer.get()));
        NetworkChannel.create(id, 2);
        try {
            answer = () -> PacketByteBufs.create().method_10804(1);
            Host.get().leave();
            // The host's own client now answers protocol 1 as well, so its join is refused.
            assertFalse(Host.get().join());
            assertEquals("Network channel stopetest:network_versions speaks protocol 2 on this server, but 1 on your client",
                    login().getString());

            // An empty buffer holds no readable version, and the refusal reports it as
            // "unreadable".
            answer = PacketByteBufs::empty;
            assertEquals("Network channel stopetest:network_versions speaks protocol 2 on this server, but unreadable on your client",
                    login().getString());

            // A null answer and an answer of the matching 2 both let the login through with no
            // reason.
            answer = () -> null;
            assertNull(login());
            answer = () -> PacketByteBufs.create().method_10804(2);
            assertNull(login());
        } finally {
            // Restored to the matching version so that later joins by the host's client are
            // accepted.
            answer = () -> PacketByteBufs.create().method_10804(2);
        }
    }

    /** The login phase of a client connecting to the host's server; the reason it was refused, or null. */
    private static class_2561 login() {
        MinecraftServer server = Host.get().server();
        class_2535 connection = new class_2535(class_2598.field_11941);
        LocalConnection.login(server, new class_3248(server, connection), new class_635());
        // Returns whatever reason the login phase set on this connection; it stays null when the
        // client was accepted.
        return connection.method_10748();
    }
}
