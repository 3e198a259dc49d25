/*
 * Checks that a real server run by Host reaches the listeners of its server lifecycle, tick, join,
 * reload and use-block callbacks. Listeners go onto shared static events and are never removed, so
 * each test collects into a list of its own.
 */
package us.ixdador.stope.api.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1934;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class LifecycleCallbacksTest {
    @Test
    void serverStartTickAndJoinReachTheListeners() {
        Host host = Host.get();
        // The server is stopped first so the next start is a full one, including command
        // registration.
        host.stopServer();
        List<String> seen = new ArrayList<>();
        List<CommandDispatcher<class_2168>> dispatchers = new ArrayList<>();
        CommandRegistrationCallback.EVENT.register((dispatcher, context) -> dispatchers.add(dispatcher));
        ServerStartingCallback.EVENT.register(server -> seen.add("starting"));
        ServerStartedCallback.EVENT.register(server -> seen.add("started"));
        LevelTickCallback.EVENT.register(level -> seen.add("tick " + level.method_27983().method_29177()));
        PlayerJoinedCallback.EVENT.register(player -> seen.add("joined " + player.method_7334().getName()));

        host.startServer();
        host.tick(1);
        host.join();

        // The order is starting, then started, then one overworld tick, then the join of the
        // player named Player.
        assertEquals(List.of("starting", "started", "tick minecraft:overworld", "joined Player"), seen);
        assertEquals(1, dispatchers.size());
        // The dispatcher handed to the callback is the server's own, the one returned by
        // method_3734().method_9235().
        assertSame(host.server().method_3734().method_9235(), dispatchers.get(0));
    }

    /** A reload listener of another mod that fails while {@link #failing} is set. */
    private static boolean failing;

    @Test
    void dataPacksReloadedIsOnlyToldOfAReloadThatSucceeded() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return new class_2960("stopetest", "failing");
            }

            @Override
            public void method_14491(class_3300 manager) {
                if (failing) {
                    throw new IllegalStateException("broken data");
                }
            }
        });
        List<MinecraftServer> reloaded = new ArrayList<>();
        DataPacksReloadedCallback.EVENT.register(reloaded::add);
        Host host = Host.get();

        // A reload in which another listener throws must not fire DataPacksReloadedCallback.
        failing = true;
        host.reloadDataPacks();
        // The flag is cleared straight away so that the next reload, and any later one, succeeds.
        failing = false;
        assertTrue(reloaded.isEmpty());
        host.reloadDataPacks();
        // There is exactly one call, carrying the server, for the one reload that succeeded.
        assertEquals(List.of(host.server()), reloaded);
    }

    @Test
    void useBlockTakesTheFirstAnswerOtherThanPassOnTheServer() {
        Host host = Host.get();
        class_3222 player = host.player();
        List<String> asked = new ArrayList<>();
        // The throwing listener is skipped, and a pass answer lets the chain go on. The first
        // answer other than pass, field_5814, ends the chain, so late is never asked.
        PlayerUseBlockCallback.EVENT.register((who, level, hand, hit) -> {
            throw new IllegalStateException("broken listener");
        });
        PlayerUseBlockCallback.EVENT.register((who, level, hand, hit) -> {
            asked.add("pass");
            return class_1269.field_5811;
        });
        PlayerUseBlockCallback.EVENT.register((who, level, hand, hit) -> {
            asked.add("fail");
            return class_1269.field_5814;
        });
        PlayerUseBlockCallback.EVENT.register((who, level, hand, hit) -> {
            asked.add("late");
            return class_1269.field_5811;
        });
        class_3965 hit = new class_3965(new class_243(0.5, 64, 0.5), class_2350.field_11036, new class_2338(0, 63, 0), false);

        class_1269 result = player.field_13974.method_14262(player, player.method_37908(), class_1799.field_8037,
                class_1268.field_5808, hit);
        assertEquals(class_1269.field_5814, result);
        assertEquals(List.of("pass", "fail"), asked);

        asked.clear();
        // In game mode field_9219 the callback is not asked at all and the result is field_5811.
        // The mode is set back to field_9215 before the asserts, so the player is left as it was.
        player.method_7336(class_1934.field_9219);
        result = player.field_13974.method_14262(player, player.method_37908(), class_1799.field_8037,
                class_1268.field_5808, hit);
        player.method_7336(class_1934.field_9215);
        assertEquals(class_1269.field_5811, result);
        assertTrue(asked.isEmpty());
    }
}
