/*
 * Lets the client answer a server's login query with its protocol version.
 */
package us.ixdador.stope.fabric.client;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public final class FabricClientNetworking {

    private FabricClientNetworking() {}

    /** Answers the given login query with the protocol version as a var-int. */
    public static void answerProtocolQuery(class_2960 query, int protocolVersion) {
        // The incoming buffer is ignored; every query on this id gets a fresh buffer holding only
        // protocolVersion as a var-int, returned as an already completed future.
        ClientLoginNetworking.registerGlobalReceiver(
                query,
                (client, handler, buf, listenerAdder) -> {
                    class_2540 reply = PacketByteBufs.create();
                    reply.method_10804(protocolVersion);
                    return CompletableFuture.completedFuture(reply);
                });
    }
}
