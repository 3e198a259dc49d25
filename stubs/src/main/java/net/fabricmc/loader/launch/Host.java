// Stand-in host: plays the part of the game and Fabric Loader around the mods found on the classpath. It
// builds one client with its integrated server, a level and a player, and steps them as the game would,
// firing Fabric API's events where the game (with Fabric's hooks) fires them. The launcher and the tests
// drive the same host; it is made once per run.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3248;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3612;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_60;
import net.minecraft.class_634;
import net.minecraft.class_635;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7196;
import net.minecraft.class_7699;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Host {
    private static final Logger LOG = LoggerFactory.getLogger("Host");
    public static final class_5321<class_1937> OVERWORLD =
        class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")), new class_2960("overworld"));

    private static Host instance;

    public final class_310 client;
    @Nullable
    private class_1132 server;
    @Nullable
    private class_3222 player;

    private Host() {
        step("bootstrap: the game's built-in content");
        for (Class<?> content : List.of(class_2246.class, class_3612.class, class_1802.class, class_1299.class)) {
            try {
                Class.forName(content.getName(), true, content.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        client = new class_310();
        FabricLoader loader = FabricLoader.getInstance();
        for (ModContainer mod : loader.getAllMods()) {
            step("found mod " + mod.getMetadata().getId() + " " + mod.getMetadata().getVersion().getFriendlyString());
        }
        step("main entrypoints");
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        step("client entrypoints");
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        reloadClientResources();
        step("title screen");
        client.method_1507(new class_442());
    }

    /** The host, started (mods loaded and initialized) on first use. */
    public static synchronized Host get() {
        if (instance == null) {
            instance = new Host();
        }
        return instance;
    }

    private static void step(String what) {
        LOG.info("[host] {}", what);
    }

    /** The running server, started first if there is none. */
    public MinecraftServer server() {
        if (server == null) {
            startServer();
        }
        return server;
    }

    public class_3218 level() {
        return server().method_3847(OVERWORLD);
    }

    /** The client's player on the server, joined first if there is none. */
    public class_3222 player() {
        if (player == null) {
            join();
        }
        return player;
    }

    public void startServer() {
        step("server starting");
        class_1132 started = new class_1132();
        server = started;
        client.server = started;
        // The level is added without firing ServerWorldEvents.LOAD, though stopServer fires
        // UNLOAD; in the game with Fabric API, LOAD fires for each world as it loads.
        started.addWorld(new class_3218(started, OVERWORLD));
        CommandRegistrationCallback.EVENT.invoker().register(started.method_3734().method_9235(), new class_7157() {
        },
            class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(started);
        loadDataPacks(started);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(started);
        step("server started");
    }

    /** Runs the server {@code ticks} times: each level ticks, then the server's queued tasks run. */
    public void tick(int ticks) {
        MinecraftServer running = server();
        for (int i = 0; i < ticks; i++) {
            tickOnce(running);
        }
        step("server ticked " + ticks + " times");
    }

    private static void tickOnce(MinecraftServer running) {
        // Only the END server and world tick events fire here; in the game, Fabric API also fires
        // START_SERVER_TICK and START_WORLD_TICK.
        running.advanceTick();
        for (class_3218 level : running.method_3738()) {
            level.method_18765(() -> true);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(level);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(running);
        running.runTasks();
    }

    /**
     * Reloads the data packs as /reload does, tells the listeners how it went, and sends a joined client the recipes
     * again.
     */
    public void reloadDataPacks() {
        MinecraftServer running = server();
        // START_DATA_PACK_RELOAD is not fired before loading, unlike the game with Fabric API,
        // which fires it as a reload starts.
        step("data packs reloading");
        boolean success = true;
        class_3300 manager = null;
        try {
            manager = loadDataPacks(running);
        } catch (RuntimeException e) {
            LOG.error("[host] data pack reload failed", e);
            success = false;
        }
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(running, manager, success);
        if (player != null) {
            client.field_1687.method_8433().method_20702(synced(running.method_3772()));
        }
        step("data packs reloaded");
    }

    private class_3300 loadDataPacks(MinecraftServer running) {
        class_3300 manager = resources(class_3264.field_14190);
        running.method_3851().load(manager);
        running.method_3772().method_20705(recipes(manager), manager, null);
        reload(class_3264.field_14190, manager);
        // Each loot table the packs ship is built, given to Fabric's MODIFY, and kept by the loot manager.
        class_60 loot = running.method_3857();
        loot.tables().clear();
        for (var entry : manager.method_14488("loot_tables", id -> id.method_12832().endsWith(".json")).entrySet()) {
            class_2960 file = entry.getKey();
            if (read(file, entry.getValue()) == null) {
                continue;
            }
            String path = file.method_12832();
            class_2960 id = new class_2960(file.method_12836(), path.substring("loot_tables/".length(), path.length() - 5));
            // Each table starts as an empty builder, so only the file's load conditions are read
            // and not its contents; in the game the table is parsed from the file, and
            // LootTableEvents.REPLACE runs before MODIFY.
            class_52.class_53 table = class_52.method_324();
            // Every table is reported with source FABRIC, whereas Fabric API chooses the source by
            // where the table came from.
            LootTableEvents.MODIFY.invoker().modifyLootTable(manager, loot, id, table, LootTableSource.FABRIC);
            loot.tables().put(id, table.method_338());
        }
        return manager;
    }

    /**
     * Every data/<ns>/recipes/<path>.json, parsed, by its recipe id <ns>:<path>, as the game hands them to its recipe
     * manager; a file that does not parse or load is left out.
     */
    private static Map<class_2960, JsonElement> recipes(class_3300 manager) {
        Map<class_2960, JsonElement> recipes = new LinkedHashMap<>();
        manager.method_14488("recipes", file -> file.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            String id = path.substring("recipes/".length(), path.length() - ".json".length());
            JsonElement json = read(file, resource);
            if (json != null) {
                recipes.put(new class_2960(file.method_12836(), id), json);
            }
        });
        return recipes;
    }

    /**
     * A data file, parsed, or null when Fabric API's load conditions leave it out, as they do for the game's data
     * loaders, or when it or its conditions cannot be read (logged).
     */
    @Nullable
    private static JsonElement read(class_2960 file, class_3298 resource) {
        try (Reader reader = resource.method_43039()) {
            JsonElement json = JsonParser.parseReader(reader);
            boolean loads = !json.isJsonObject() || ResourceConditions.objectMatchesConditions(json.getAsJsonObject());
            return loads ? json : null;
        } catch (IOException | RuntimeException e) {
            LOG.error("[host] couldn't load data file {}", file, e);
            return null;
        }
    }

    /**
     * The server's recipes as the client gets them on joining and after a reload: each written by its serializer
     * and read back by it. A stand-in recipe without a serializer is not sent.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<class_1860<?>> synced(class_1863 recipes) {
        List<class_1860<?>> synced = new ArrayList<>();
        for (class_1860<?> recipe : recipes.method_8126()) {
            class_1865 serializer = recipe.method_8119();
            if (serializer != null) {
                class_2540 buf = new class_2540(Unpooled.buffer());
                serializer.method_8124(buf, recipe);
                synced.add(serializer.method_8122(recipe.method_8114(), buf));
            }
        }
        return synced;
    }

    /** A resource manager over the assets or data of every mod on the classpath, in load order. */
    public static class_3300 resources(class_3264 type) {
        List<PackResourceManager.Pack> packs = new ArrayList<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (var root : mod.getRootPaths()) {
                packs.add(new PackResourceManager.Pack(mod.getMetadata().getId(), root));
            }
        }
        return new PackResourceManager(type, packs);
    }

    private static void reload(class_3264 type, class_3300 manager) {
        for (IdentifiableResourceReloadListener listener : ResourceManagerHelper.get(type).getReloadListeners()) {
            listener.method_25931(CompletableFuture::completedFuture, manager, null, null, Runnable::run, Runnable::run)
                .join();
        }
    }

    /** The client reloads its resources, as at start and on F3+T. */
    public void reloadClientResources() {
        step("client resources reloading");
        reload(class_3264.field_14188, resources(class_3264.field_14188));
        step("client resources reloaded");
    }

    /**
     * The client connects: the login phase runs its queries, then the player joins the server and the client
     * joins its world. Returns false when the login refused the client.
     */
    public boolean join() {
        MinecraftServer running = server();
        step("player logging in");
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        class_2535 connection = new class_2535(class_2598.field_11941);
        LocalConnection.login(running, new class_3248(running, connection), new class_635());
        if (connection.method_10748() != null) {
            step("login refused: " + connection.method_10748().getString());
            return false;
        }
        class_3218 level = level();
        class_3222 joined = new class_3222(running, level, profile);
        running.method_3760().method_14570(connection, joined);
        player = joined;
        LocalConnection.join(joined);
        class_3244 handler = joined.field_13987;
        // Only JOIN fires on the server side here; Fabric API also fires
        // ServerPlayConnectionEvents.INIT earlier in the connection, and
        // ClientPlayConnectionEvents.INIT on the client.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(joined), running);

        class_638 world = new class_638(OVERWORLD, running.method_30611(), 8);
        world.timeFromServer(level.method_8532());
        class_634 clientHandler = new class_634(new class_7699(Set.of()));
        client.field_1687 = world;
        client.field_1724 = new class_746(client, world, clientHandler, profile);
        client.field_1761 = new class_636(client);
        client.method_1507(null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(clientHandler, ClientPlayNetworking.getSender(), client);
        world.method_8433().method_20702(synced(running.method_3772()));
        step("player joined");
        return true;
    }

    /**
     * Runs the client {@code ticks} times: tick start, the client's queued tasks (and the worlds they asked
     * for), the client level taking the server's time of day (as the game's time updates do), tick end, then a
     * frame, which runs the render calls queued for it.
     */
    public void clientTick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            clientTickOnce();
        }
        step("client ticked " + ticks + " times");
    }

    private void clientTickOnce() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        client.runTasks();
        for (class_7196.Request request : client.method_41735().requests) {
            openWorld(request);
        }
        client.method_41735().requests.clear();
        if (client.field_1687 != null && server != null) {
            client.field_1687.timeFromServer(level().method_8532());
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        RenderSystem.replayQueue();
    }

    /** Creates a world and plays it, as the game's integrated server loader does: the client joins it. */
    private void openWorld(class_7196.Request request) {
        step("creating world " + request.levelName());
        stopServer();
        startServer();
        join();
        // The chunk the player stands in reaches the client.
        client.field_1687.method_8497(client.field_1724.method_31477() >> 4, client.field_1724.method_31479() >> 4);
    }

    /** The game's loop: the client, and the integrated server while there is one, tick until it is stopped. */
    public void runClient() {
        step("client running");
        while (!client.stopScheduled) {
            if (server != null) {
                tickOnce(server);
            }
            clientTickOnce();
        }
        step("client stopped");
    }


    /**
     * A mouse button goes down or up over the open screen, as the game's mouse hands it on: Fabric's allow
     * event first, then the screen. Returns whether the screen took it.
     */
    public boolean mouseButton(double x, double y, int button, boolean down) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            return false;
        }
        // Only the allow events fire here; in the game, Fabric API also fires the before and after
        // click or release events around the screen's call.
        return down
            ? ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, x, y, button)
                && screen.method_25402(x, y, button)
            : ScreenMouseEvents.allowMouseRelease(screen).invoker().allowMouseRelease(screen, x, y, button)
                && screen.method_25406(x, y, button);
    }

    /**
     * A key goes down (again while held, it repeats) or up over the open screen, as the game's keyboard hands
     * it on: a press through Fabric's allow event to the screen, a release to the screen, then Fabric's after
     * event. Returns whether the screen took it.
     */
    public boolean key(int key, int scancode, int modifiers, boolean down) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            return false;
        }
        // A press fires only allowKeyPress here; in the game, Fabric API also fires beforeKeyPress
        // and afterKeyPress around the screen's call.
        if (down) {
            return ScreenKeyboardEvents.allowKeyPress(screen).invoker().allowKeyPress(screen, key, scancode, modifiers)
                && screen.method_25404(key, scancode, modifiers);
        }
        // A release skips allowKeyRelease and beforeKeyRelease here, which Fabric API fires ahead
        // of the screen in the game, so no listener can stop the release.
        boolean taken = screen.method_16803(key, scancode, modifiers);
        ScreenKeyboardEvents.afterKeyRelease(screen).invoker().afterKeyRelease(screen, key, scancode, modifiers);
        return taken;
    }

    /** The client disconnects: its world goes, the tasks queued by the disconnect run, the player leaves the server. */
    public void leave() {
        if (player == null) {
            return;
        }
        step("player leaving");
        // Only the client's DISCONNECT fires here; Fabric API also fires
        // ServerPlayConnectionEvents.DISCONNECT on the server when a player leaves.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        client.field_1724 = null;
        client.field_1687 = null;
        client.field_1761 = null;
        client.runTasks();
        player.field_13995.method_3760().method_14611(player);
        LocalConnection.leave();
        player = null;
        step("player left");
    }

    public void stopServer() {
        if (server == null) {
            return;
        }
        leave();
        step("server stopping");
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        for (class_3218 level : server.method_3738()) {
            for (class_1297 entity : level.method_27909()) {
                ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, level);
            }
            ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, level);
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        client.server = null;
        server = null;
        step("server stopped");
    }
}
