/*
 * Holds one packet's encoder, decoder and handlers for a Channel. encode writes a message into a
 * fresh unpooled buffer. receiveOnServer and receiveOnClient decode at once on the calling thread
 * and then queue the handler on the given server or client executor. The client handler is set
 * after construction and may change at any time, so it is volatile and read only when the queued
 * task runs.
 */
package us.ixdador.stope.impl.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.network.ClientPacketHandler;
import us.ixdador.stope.api.network.PacketType;
import us.ixdador.stope.api.network.ServerPacketHandler;

/**
 * One packet type of a {@link Channel}: its codec and its handlers. A received payload is decoded
 * on the receiving thread and handled on the game thread of its side.
 */
public final class Packet<T> implements PacketType<T> {
    private final Channel channel;
    private final class_2960 id;
    private final boolean serverbound;
    private final BiConsumer<T, class_2540> encoder;
    private final Function<class_2540, T> decoder;
    /**
     * null for the clientbound packets Channel builds. A payload that arrives for such a packet is
     * still decoded but then dropped.
     */
    @Nullable
    private final ServerPacketHandler<T> serverHandler;
    /**
     * volatile because setClientHandler may write it from one thread while the queued task reads
     * it on the client executor.
     */
    @Nullable
    private volatile ClientPacketHandler<T> clientHandler;

    Packet(Channel channel, class_2960 id, boolean serverbound, BiConsumer<T, class_2540> encoder,
           Function<class_2540, T> decoder, @Nullable ServerPacketHandler<T> serverHandler) {
        this.channel = channel;
        this.id = id;
        this.serverbound = serverbound;
        this.encoder = encoder;
        this.decoder = decoder;
        this.serverHandler = serverHandler;
    }

    @Override
    public class_2960 id() {
        return id;
    }

    @Override
    public boolean isServerbound() {
        return serverbound;
    }

    public Channel channel() {
        return channel;
    }

    /** A new buffer holding {@code message}. */
    public class_2540 encode(T message) {
        // A new buffer is made on every call, and the caller owns the result.
        class_2540 buf = new class_2540(Unpooled.buffer());
        encoder.accept(message, buf);
        return buf;
    }

    /** Decodes a serverbound payload now and hands it to the handler on the server thread. */
    public void receiveOnServer(class_2540 buf, class_3222 player, MinecraftServer server) {
        // Decoding before the handoff means only the decoded message crosses threads. If the
        // decoder throws, the exception reaches the caller and nothing is queued.
        T message = decoder.apply(buf);
        if (serverHandler != null) {
            server.execute(() -> serverHandler.handle(message, player));
        }
    }

    /** Decodes a clientbound payload now and hands it to the client handler on the client thread. */
    public void receiveOnClient(class_2540 buf, Executor client) {
        T message = decoder.apply(buf);
        client.execute(() -> {
            // Read once inside the task, so the handler set when the task runs is the one used,
            // not the one present on receipt. If none is set by then, the message is dropped.
            ClientPacketHandler<T> handler = clientHandler;
            if (handler != null) {
                handler.handle(message);
            }
        });
    }

    public void setClientHandler(ClientPacketHandler<T> handler) {
        this.clientHandler = handler;
    }

    @Override
    public String toString() {
        return "Packet[" + id + (serverbound ? " serverbound]" : " clientbound]");
    }
}
