/*
 * Two static helpers for the join check: accepts compares protocol versions, and mismatch builds
 * the disconnect text.
 */
package us.ixdador.stope.impl.network;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Decides whether a client's answer to a channel's protocol query lets it join.
 */
public final class ProtocolCheck {
    private ProtocolCheck() {}

    /**
     * A client that did not answer ({@code null}) lacks the channel and joins: the senders check
     * {@code canSend} first. One that answered must speak the server's version; an unreadable
     * answer ({@code -1}) never does.
     */
    public static boolean accepts(int server, @Nullable Integer client) {
        // Example: with server 3, a client answer of 3 or null passes, while 2 or -1 fails.
        return client == null || client == server;
    }

    /** The text the refused client is disconnected with. */
    public static class_2561 mismatch(class_2960 channel, int server, @Nullable Integer client) {
        // Example: channel stope:net, server 3 and client 2 give "Network channel stope:net speaks
        // protocol 3 on this server, but 2 on your client". A null answer reads "none" and -1
        // reads "unreadable".
        String theirs = client == null ? "none" : client == -1 ? "unreadable" : String.valueOf(client);
        return class_2561.method_43470("Network channel " + channel + " speaks protocol " + server
                + " on this server, but " + theirs + " on your client");
    }
}
