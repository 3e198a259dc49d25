/*
 * Creating a channel registers it with Platform. Each serverbound or clientbound declaration
 * builds a Packet whose id nests the name under the channel's path, registers it with Platform and
 * returns it as a PacketType. Sending goes back through requirePacket, which checks that the type
 * belongs to this very channel and is clientbound before Platform sees it.
 */
package us.ixdador.stope.impl.network;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.api.network.PacketType;
import us.ixdador.stope.api.network.ServerPacketHandler;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.impl.platform.Platform;

/**
 * The loader-neutral channel behind {@link NetworkChannel}: it names its packets under its own id
 * and hands them to the platform.
 */
public final class Channel implements NetworkChannel {
    private final class_2960 id;
    private final int protocolVersion;

    private Channel(class_2960 id, int protocolVersion) {
        this.id = id;
        this.protocolVersion = protocolVersion;
    }

    /** A new channel, registered with the platform at once. */
    public static Channel create(class_2960 id, int protocolVersion) {
        // id is checked before registration, so a null never reaches Platform. protocolVersion is
        // taken as given, and any int is accepted.
        Channel channel = new Channel(Objects.requireNonNull(id, "id"), protocolVersion);
        Platform.registerChannel(channel);
        return channel;
    }

    @Override
    public class_2960 id() {
        return id;
    }

    @Override
    public int protocolVersion() {
        return protocolVersion;
    }

    @Override
    public <T> PacketType<T> serverbound(String name, BiConsumer<T, class_2540> encoder,
                                         Function<class_2540, T> decoder, ServerPacketHandler<T> handler) {
        // Only serverbound packets take a handler here, and it must be non-null. Clientbound
        // packets get theirs later through Packet.setClientHandler.
        return add(name, true, encoder, decoder, Objects.requireNonNull(handler, "handler"));
    }

    @Override
    public <T> PacketType<T> clientbound(String name, BiConsumer<T, class_2540> encoder,
                                         Function<class_2540, T> decoder) {
        // Passes null as the server handler because clientbound packets have none.
        return add(name, false, encoder, decoder, null);
    }

    private <T> Packet<T> add(String name, boolean serverbound, BiConsumer<T, class_2540> encoder,
                              Function<class_2540, T> decoder, ServerPacketHandler<T> handler) {
        // Each packet is named under the channel: <namespace>:<channel path>/<name>.
        class_2960 packetId = Ids.of(id.method_12836(), id.method_12832() + "/" + Objects.requireNonNull(name, "name"));
        Packet<T> packet = new Packet<>(this, packetId, serverbound,
                Objects.requireNonNull(encoder, "encoder"), Objects.requireNonNull(decoder, "decoder"), handler);
        // The packet is registered before it is returned, so a caller never holds an unregistered
        // type.
        Platform.registerPacket(packet);
        return packet;
    }

    @Override
    public boolean canSend(class_3222 player, PacketType<?> type) {
        // canSend and sendToPlayer both demand a clientbound packet of this channel, so passing a
        // serverbound one throws IllegalArgumentException.
        return Platform.canSendToPlayer(player, requirePacket(type, false));
    }

    @Override
    public <T> void sendToPlayer(class_3222 player, PacketType<T> type, T payload) {
        Platform.sendToPlayer(player, requirePacket(type, false), payload);
    }

    /** The packet behind {@code type}, which must belong to this channel and go in the given direction. */
    @SuppressWarnings("unchecked")
    public <T> Packet<T> requirePacket(PacketType<T> type, boolean serverbound) {
        // The channel is compared by identity, so a packet of another channel with the same id is
        // still refused. A null type fails the instanceof test and gets this same message.
        if (!(type instanceof Packet<?> packet) || packet.channel() != this) {
            throw new IllegalArgumentException(type + " is not a packet of channel " + id);
        }
        // Example: requirePacket(type, false) on a serverbound packet throws "<id> is not
        // clientbound".
        if (packet.isServerbound() != serverbound) {
            throw new IllegalArgumentException(type.id() + " is not " + (serverbound ? "serverbound" : "clientbound"));
        }
        // The type argument is not checked at run time; T comes from the caller's PacketType<T>.
        return (Packet<T>) packet;
    }

    @Override
    public String toString() {
        return "Channel[" + id + " v" + protocolVersion + "]";
    }
}
