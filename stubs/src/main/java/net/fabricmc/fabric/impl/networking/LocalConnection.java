// Stand-in for the network connection between the stand-in host's one client and its integrated server, on
// which Fabric API's networking rides: each side's receivers per channel id, the joined player, packets handed
// to the other side's receiver in process (a copy of their bytes), and the login phase with its queries. The
// stand-in host calls join, leave and login where the game would connect, disconnect and log in.
package net.fabricmc.fabric.impl.networking;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3248;
import net.minecraft.class_635;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class LocalConnection {
    private LocalConnection() {}

    public static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> SERVER_PLAY = new ConcurrentHashMap<>();
    public static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> CLIENT_PLAY = new ConcurrentHashMap<>();
    public static final Map<class_2960, ServerLoginNetworking.LoginQueryResponseHandler> SERVER_LOGIN =
        new ConcurrentHashMap<>();
    public static final Map<class_2960, ClientLoginNetworking.LoginQueryRequestHandler> CLIENT_LOGIN =
        new ConcurrentHashMap<>();

    @Nullable
    private static volatile class_3222 player;

    /** The client's player has joined the server: play packets now flow between the two. */
    public static void join(class_3222 joined) {
        player = joined;
    }

    public static void leave() {
        player = null;
    }

    @Nullable
    public static class_3222 player() {
        return player;
    }

    public static boolean isConnected(class_3222 someone) {
        return someone != null && someone == player;
    }

    /** Hands the bytes to the client's receiver of the channel; dropped when there is none or no connection. */
    public static void toClient(class_3222 to, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.PlayChannelHandler receiver = CLIENT_PLAY.get(channel);
        if (receiver == null || !isConnected(to)) return;
        class_310 client = class_310.method_1551();
        // The receiver runs at once on the calling thread with a copy of the bytes, whereas in
        // Fabric API a play channel handler of this kind is called on the network thread.
        receiver.receive(client, client.method_1562(), PacketByteBufs.copy(buf), ClientPlayNetworking.getSender());
    }

    /** Hands the bytes to the server's receiver of the channel; dropped when there is none or no connection. */
    public static void toServer(class_2960 channel, class_2540 buf) {
        class_3222 from = player;
        ServerPlayNetworking.PlayChannelHandler receiver = SERVER_PLAY.get(channel);
        if (receiver == null || from == null) return;
        receiver.receive(from.field_13995, from, from.field_13987, PacketByteBufs.copy(buf),
            ServerPlayNetworking.getSender(from));
    }

    /**
     * The login phase of a joining client: QUERY_START listeners send their queries; each is answered by the
     * client's login receiver of its id (not understood when there is none, or it answers null) and the answer
     * goes to the server's login receiver of that id, which may send further queries. Returns once every query
     * is answered and every future handed to the synchronizer is done.
     */
    public static void login(MinecraftServer server, class_3248 handler, class_635 clientHandler) {
        Deque<Map.Entry<class_2960, class_2540>> queries = new ArrayDeque<>();
        List<Future<?>> waits = new ArrayList<>();
        PacketSender sender = (channel, buf) -> queries.add(Map.entry(channel, buf));
        ServerLoginNetworking.LoginSynchronizer synchronizer = waits::add;
        ServerLoginConnectionEvents.QUERY_START.invoker().onLoginStart(handler, server, sender, synchronizer);
        while (!queries.isEmpty()) {
            Map.Entry<class_2960, class_2540> query = queries.poll();
            ClientLoginNetworking.LoginQueryRequestHandler client = CLIENT_LOGIN.get(query.getKey());
            // Listeners the client handler adds for the sending of its answer are ignored here and
            // never run, unlike Fabric API, which attaches them to that send; join waits until the
            // answer is ready.
            class_2540 answer = client == null ? null : client.receive(class_310.method_1551(), clientHandler,
                PacketByteBufs.copy(query.getValue()), listener -> {}).join();
            ServerLoginNetworking.LoginQueryResponseHandler receiver = SERVER_LOGIN.get(query.getKey());
            if (receiver != null) {
                receiver.receive(server, handler, answer != null, answer != null ? answer : PacketByteBufs.empty(),
                    synchronizer, sender);
            }
        }
        for (Future<?> wait : waits) {
            try {
                wait.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException("Login stopped", e);
            }
        }
    }
}
