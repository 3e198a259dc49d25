// Stand-in for Fabric API's ClientLoginNetworking: global receivers of login queries per channel id, which
// LocalConnection.login asks for the client's answers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_635;

import org.jetbrains.annotations.Nullable;

public final class ClientLoginNetworking {
    private ClientLoginNetworking() {}

    /** False when a receiver is already registered for the id. */
    public static boolean registerGlobalReceiver(class_2960 channel, LoginQueryRequestHandler handler) {
        return LocalConnection.CLIENT_LOGIN.putIfAbsent(channel, handler) == null;
    }

    @FunctionalInterface
    public interface LoginQueryRequestHandler {
        CompletableFuture<@Nullable class_2540> receive(class_310 client, class_635 handler, class_2540 buf,
            Consumer<GenericFutureListener<? extends Future<? super Void>>> listenerAdder);
    }
}
