// Stand-in for Minecraft 1.20.1's ServerWorld (yarn net.minecraft.server.world.ServerWorld): a class_1937 on the
// server, with its server, its chunk manager (chunk generator and structure placements), its persistent states,
// its forced chunks (nothing here forces one) and its players (the class_3222 entities among its entities). The
// public constructors are for the stand-in host: (server, key) makes a normal world with no structure placements;
// the four-argument one takes the generator and placements. The overworld has sky light and Y -64 to 320, the
// nether and the end have neither sky light nor more than Y 0 to 256. method_18765 is the host's tick: it advances
// the time and ticks the entities, and hands each removed one to Fabric's ENTITY_UNLOAD before it drops it; the
// host fires Fabric's other events around it. Entities tick while the world has players or where a chunk is
// forced; particles are counted for the players within 32 blocks, not sent.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final class_26 persistentStates = new class_26();
    private final LongSet forcedChunks = new LongOpenHashSet();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        this(server, key, new class_3754(anyBiomes()), new class_7869(Map.of(), Map.of()));
    }

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2794 generator, class_7869 placements) {
        super(properties(server), key, server.method_30611(), dimension(key), false);
        this.server = server;
        this.chunkManager = new class_3215(generator, placements);
    }

    private static class_1966 anyBiomes() {
        return new class_1966() {
        };
    }

    private static class_2874 dimension(class_5321<class_1937> key) {
        String path = key.method_29177().method_12832();
        boolean overworld = !path.equals("the_nether") && !path.equals("the_end");
        return overworld ? new class_2874(true, -64, 384) : new class_2874(false, 0, 256);
    }

    private static class_5268 properties(MinecraftServer server) {
        class Properties extends class_5269.Spawn implements class_5268 {
            @Override
            public class_1934 method_210() {
                return server.method_27728().method_210();
            }
        }
        return new Properties();
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    public long method_8412() {
        return server.method_27728().method_28057().method_28028();
    }

    @Override
    public class_1863 method_8433() {
        return server.method_3772();
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    public LongSet method_17984() {
        return forcedChunks;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player && !entity.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    public Iterable<class_1297> method_27909() {
        return List.copyOf(entities);
    }

    public boolean method_37118(class_2338 pos) {
        return forcedChunks.contains(chunkKey(pos.method_10263() >> 4, pos.method_10260() >> 4))
                || !method_18456().isEmpty();
    }

    /**
     * Only the world border is checked here; the game also refuses positions covered by the
     * server's spawn protection.
     */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return method_8621().method_11961(pos.method_10263() + 0.5, pos.method_10260() + 0.5) >= 0.5;
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX,
            double deltaY, double deltaZ, double speed) {
        int reached = 0;
        for (class_3222 player : method_18456()) {
            if (player.method_5649(x, y, z) < 32.0 * 32.0) {
                reached++;
            }
        }
        return reached;
    }

    public void method_29959(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /**
     * Only the raining flag is kept here; the game's setWeather also stores the clear and rain
     * durations and the thundering flag in the world's properties.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
    }

    /**
     * The game's tick also moves weather, block and fluid ticks and chunk ticking; here only the
     * two clocks and the entities advance, and shouldKeepTicking is ignored.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        if (method_8450().method_8355(class_1928.field_19396)) {
            timeOfDay++;
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_31481()) {
                ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
                entities.remove(entity);
            }
        }
    }
}
