/*
 * Dispatches server-stopped, end-of-tick, data-pack-reload, level-unload and entity-unload events
 * to five shared static listener collections. Each dispatch method reads the current listeners
 * from its own field with get(), calls them in order, and passes any failure to that same field's
 * failed(). The methods share no other state, and none depends on another being called first.
 */
package us.ixdador.stope.impl.platform;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import us.ixdador.stope.impl.event.Listeners;

/**
 * Loader-neutral server/level/entity lifecycle dispatch with per-listener
 * fault isolation: a throwing listener is reported and the remaining
 * listeners still run.
 */
public final class ServerHooks {

    private ServerHooks() {}

    public static final Listeners<ServerListener> serverStoppedListeners =
            new Listeners<>("server stopped", new ServerListener[0]);
    public static final Listeners<ServerListener> endServerTickListeners =
            new Listeners<>("end server tick", new ServerListener[0]);
    public static final Listeners<ServerListener> dataPacksReloadedListeners =
            new Listeners<>("data packs reloaded", new ServerListener[0]);
    public static final Listeners<LevelListener> levelUnloadedListeners =
            new Listeners<>("level unloaded", new LevelListener[0]);
    public static final Listeners<EntityListener> entityUnloadedListeners =
            new Listeners<>("entity unloaded", new EntityListener[0]);

    public static void serverStopped(MinecraftServer server) {
        for (ServerListener listener : serverStoppedListeners.get()) {
            try {
                listener.on(server);
            } catch (RuntimeException e) {
                serverStoppedListeners.failed(listener, e);
            }
        }
    }

    public static void endServerTick(MinecraftServer server) {
        for (ServerListener listener : endServerTickListeners.get()) {
            try {
                listener.on(server);
            } catch (RuntimeException e) {
                endServerTickListeners.failed(listener, e);
            }
        }
    }

    public static void dataPacksReloaded(MinecraftServer server) {
        for (ServerListener listener : dataPacksReloadedListeners.get()) {
            try {
                listener.on(server);
            } catch (RuntimeException e) {
                dataPacksReloadedListeners.failed(listener, e);
            }
        }
    }

    public static void levelUnloaded(class_3218 level) {
        for (LevelListener listener : levelUnloadedListeners.get()) {
            try {
                listener.on(level);
            } catch (RuntimeException e) {
                levelUnloadedListeners.failed(listener, e);
            }
        }
    }

    /**
     * The entity comes first and its level second, and both are passed unchanged to each listener.
     */
    public static void entityUnloaded(class_1297 entity, class_3218 level) {
        for (EntityListener listener : entityUnloadedListeners.get()) {
            try {
                listener.on(entity, level);
            } catch (RuntimeException e) {
                entityUnloadedListeners.failed(listener, e);
            }
        }
    }

    /**
     * These single-method interfaces let listeners be lambdas or method references, such as a
     * method taking a MinecraftServer registered in serverStoppedListeners.
     */
    @FunctionalInterface
    public interface ServerListener {
        void on(MinecraftServer server);
    }

    @FunctionalInterface
    public interface LevelListener {
        void on(class_3218 level);
    }

    @FunctionalInterface
    public interface EntityListener {
        void on(class_1297 entity, class_3218 level);
    }
}
