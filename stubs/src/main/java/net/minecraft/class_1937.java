// Stand-in for Minecraft 1.20.1's World (yarn net.minecraft.world.World): keeps its block states and block
// entities per chunk (absent = air), its entities in a list that queries filter for real by class, box and
// predicate, a random, the time, the rain flag, its game rules, world border and spawn point (in its
// properties). A broken block drops its own item when asked to drop; collision questions look at block
// collision boxes and entity boxes. Neighbour updates tell the six neighbouring blocks; the positions whose
// listeners are told of a block change (on the server, the blocks sent again to the watching players) and the
// scheduled fluid ticks are kept in order, not acted on; particles do nothing.
// Subclasses (the server world, the client world) call the protected constructor.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936 {
    protected final class_5269 field_9232;
    private final class_5321<class_1937> registryKey;
    private final class_5455 registryManager;
    private final class_2874 dimension;
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43049(System.nanoTime());
    private final class_1928 gameRules = new class_1928();
    private final class_2784 border = new class_2784();
    private final Map<Long, class_2818> chunks = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    long time;
    long timeOfDay;
    boolean raining;
    public final List<class_2338> updatedListeners = new ArrayList<>();
    public final List<FluidTick> fluidTicks = new ArrayList<>();

    /** A scheduled fluid tick: where, which fluid, and in how many ticks. */
    public record FluidTick(class_2338 pos, class_3611 fluid, int delay) {
    }

    protected class_1937(class_5269 properties, class_5321<class_1937> registryKey, class_5455 registryManager,
            class_2874 dimension, boolean isClient) {
        this.field_9232 = properties;
        this.registryKey = registryKey;
        this.registryManager = registryManager;
        this.dimension = dimension;
        this.field_9236 = isClient;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    @Override
    public class_5455 method_30349() {
        return registryManager;
    }

    @Override
    public class_2874 method_8597() {
        return dimension;
    }

    @Override
    public int method_31605() {
        return dimension.comp_652();
    }

    @Override
    public int method_31607() {
        return dimension.comp_651();
    }

    @Override
    public class_5819 method_8409() {
        return field_9229;
    }

    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }

    public abstract class_1863 method_8433();

    public class_1928 method_8450() {
        return gameRules;
    }

    @Override
    public class_2784 method_8621() {
        return border;
    }

    public class_2338 method_43126() {
        return new class_2338(field_9232.method_215(), field_9232.method_144(), field_9232.method_166());
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    // rain falls at a position while it rains and nothing but air stands above it
    public boolean method_8520(class_2338 pos) {
        // Checks only the rain flag and the blocks above; the game's also needs sky access by
        // heightmap and a biome whose precipitation there is rain.
        if (!raining) {
            return false;
        }
        for (int y = pos.method_10264() + 1; y < method_31600(); y++) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) {
                return false;
            }
        }
        return true;
    }

    static long chunkKey(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    boolean hasChunk(int x, int z) {
        return chunks.containsKey(chunkKey(x, z));
    }

    public class_2818 method_8497(int x, int z) {
        // A missing chunk is made empty on first access; the game's loads or generates it through
        // its chunk manager.
        return chunks.computeIfAbsent(chunkKey(x, z), key -> new class_2818(this, new class_1923(x, z)));
    }

    private class_2818 chunkAt(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return chunkAt(pos).method_8320(pos);
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return chunkAt(pos).method_8321(pos);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored, so no neighbour, listener or comparator updates follow; in the game's
        // these follow from the matching flags.
        return chunkAt(pos).method_12010(pos, state, false) != null;
    }

    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        // Always leaves air and drops the block's own item; the game's leaves the fluid's block
        // state, drops from loot tables and sends the break event.
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop) {
            class_2248.method_9577(this, pos, new class_1799(state.method_26204()));
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)) {
                T typed = type.cast(entity);
                if (predicate.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    // the collision boxes of the state's shape, moved to the position
    private List<class_238> boxesAt(class_2680 state, class_2338 pos) {
        List<class_238> boxes = new ArrayList<>();
        for (class_238 box : state.method_26220(this, pos).method_1090()) {
            boxes.add(new class_238(box.field_1323 + pos.method_10263(), box.field_1322 + pos.method_10264(),
                    box.field_1321 + pos.method_10260(), box.field_1320 + pos.method_10263(),
                    box.field_1325 + pos.method_10264(), box.field_1324 + pos.method_10260()));
        }
        return boxes;
    }

    @Override
    public boolean method_17892(class_1297 entity) {
        class_238 box = entity.method_5829();
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    // Only block boxes count; the game's also checks the world border and
                    // hard-colliding entities.
                    for (class_238 solid : boxesAt(method_8320(pos), pos)) {
                        if (solid.method_994(box)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) {
        // The context is ignored and every entity not removed counts; the game's takes the shape
        // from the context and skips entities not checked for intersection.
        List<class_238> boxes = boxesAt(state, pos);
        for (class_1297 entity : entities) {
            if (entity.method_31481()) {
                continue;
            }
            for (class_238 box : boxes) {
                if (box.method_994(entity.method_5829())) {
                    return false;
                }
            }
        }
        return true;
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        updatedListeners.add(pos.method_10062());
    }

    // each of the six neighbours' blocks is told that the block at pos changed
    public void method_8452(class_2338 pos, class_2248 sourceBlock) {
        // Visits sides directly in class_2350's declared order; the game's updater goes west,
        // east, down, up, north, south.
        for (class_2350 side : class_2350.values()) {
            class_2338 neighbor = pos.method_10069(side.method_10148(), side.method_10164(), side.method_10165());
            class_2680 state = method_8320(neighbor);
            state.method_26204().method_9612(state, this, neighbor, sourceBlock, pos, false);
        }
    }

    public void method_8421(class_1297 entity, byte status) {
    }

    public void method_8525() {
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        fluidTicks.add(new FluidTick(pos.method_10062(), fluid, delay));
    }

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
    }

    public void method_8466(class_2394 particle, boolean force, double x, double y, double z, double velocityX,
            double velocityY, double velocityZ) {
    }

    public void method_8494(class_2394 particle, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
    }

    public void method_17452(class_2394 particle, boolean force, double x, double y, double z, double velocityX,
            double velocityY, double velocityZ) {
    }
}
