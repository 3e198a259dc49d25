package us.ixdador.stope.impl.config;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.event.PlayerJoinedCallback;
import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.api.network.PacketType;
import us.ixdador.stope.impl.client.ClientConfigSync;
import us.ixdador.stope.impl.platform.Platform;

public final class ConfigSync {
    /**
     * Write and read use the same limit, so both sides agree on the largest text a packet carries.
     */
    public static final int MAX_CHARS = 262_144;
    private static final String PACKET_PREFIX = "config/";

    private ConfigSync() {}

    /** One file to broadcast: its name, where its text comes from, and how a client takes it in. */
    public record SyncedFile(String name, Supplier<String> serverText, Consumer<String> received, Runnable disconnected) {}

    private record Entry(NetworkChannel channel, PacketType<String> packet, SyncedFile file) {}

    /**
     * Copy-on-write, so joined iterates a snapshot while register may add entries.
     */
    private static final List<Entry> entries = new CopyOnWriteArrayList<>();
    private static final Set<String> warnedTooLong = ConcurrentHashMap.newKeySet();
    private static final AtomicBoolean listening = new AtomicBoolean();

    /**
     * Registers a file's packet and sends it to every player who joins; on the
     * physical client it also arranges receiving.
     */
    public static void register(NetworkChannel channel, SyncedFile file) {
        // Each file gets its own clientbound packet, named after the file.
        PacketType<String> packet = channel.clientbound(packetName(file.name()), ConfigSync::write, ConfigSync::read);
        entries.add(new Entry(channel, packet, file));
        // getAndSet makes the join listener register once, however many files are registered.
        if (!listening.getAndSet(true)) PlayerJoinedCallback.EVENT.register(ConfigSync::joined);
        // Receiving is arranged only on the physical client.
        if (Platform.isPhysicalClient()) ClientConfigSync.receive(packet, file);
    }

    /**
     * For example, My Mod becomes config/my_mod, so names differing only in case or disallowed
     * characters share a packet name.
     */
    public static String packetName(String name) {
        // Identifier paths allow only a small alphabet: lowercase, and replace any other character with '_'.
        StringBuilder b = new StringBuilder(PACKET_PREFIX.length() + name.length()).append(PACKET_PREFIX);
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            b.append(class_2960.method_29184(c) ? c : '_');
        }
        return b.toString();
    }

    public static void write(String text, class_2540 buf) {
        buf.method_10788(text, MAX_CHARS);
    }

    public static String read(class_2540 buf) {
        return buf.method_10800(MAX_CHARS);
    }

    static void joined(class_3222 player) {
        for (Entry entry : entries) {
            send(player, entry);
        }
    }

    private static void send(class_3222 player, Entry entry) {
        // skipped for the host of the server, who shares its values
        if (player.method_14239() || player.field_13995.method_19466(player.method_7334())) return;
        if (!entry.channel().canSend(player, entry.packet())) return; // the client cannot receive this packet
        // The text is fetched at each join, so a player gets the values current at that moment.
        String text = entry.file().serverText().get();
        if (text.length() > MAX_CHARS) {
            // The warning is given once per file name, not once per joining player.
            if (warnedTooLong.add(entry.file().name())) {
                Stope.LOG.warn("Config {}: not sent to clients: its settings are {} chars, over the {} a packet can carry",
                        entry.file().name(), text.length(), MAX_CHARS);
            }
            return;
        }
        entry.channel().sendToPlayer(player, entry.packet(), text);
    }
}
