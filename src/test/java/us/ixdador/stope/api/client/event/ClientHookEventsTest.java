/*
 * Drives the client hook entry points directly, passing the arguments the mixins would pass. The
 * tests cover debug screen lines, particle vetoes and client block entity tracking. Each test
 * registers a listener, feeds calls through the impl classes and then compares what the listener
 * recorded. The block entity test also checks that duplicate calls, chunk table rebuilds and
 * leaving the world yield exactly one added and one removed per entity.
 */
package us.ixdador.stope.api.client.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2400;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3965;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.client.debug.DebugScreenLinesCallback;
import us.ixdador.stope.impl.client.ClientBlockEntityEvents;
import us.ixdador.stope.impl.client.ClientDebugEvents;
import us.ixdador.stope.impl.client.ClientParticleEvents;

class ClientHookEventsTest {
    @Test
    void debugLinesAreAddedInAWorldUnlessDebugInfoIsReduced() {
        Host host = Host.get();
        host.player();
        List<class_2338> hits = new ArrayList<>();
        // The listener records the hit position it is given, so the test can tell how many calls
        // reached it.
        DebugScreenLinesCallback.EVENT.register((lines, hit) -> {
            lines.add("stopetest_debug");
            hits.add(hit);
        });
        class_2338 pos = new class_2338(1, 2, 3);
        List<String> lines = new ArrayList<>(List.of("vanilla"));

        // DebugScreenOverlayMixin's call
        ClientDebugEvents.appendRight(lines, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
        // With reduced debug info on, the second call adds nothing and never reaches the listener,
        // so one extra line and one hit remain.
        host.client.reducedDebugInfo = true;
        ClientDebugEvents.appendRight(lines, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
        host.client.reducedDebugInfo = false;

        assertEquals(List.of("vanilla", "stopetest_debug"), lines);
        assertEquals(List.of(pos), hits);
    }

    @Test
    void aParticleSpawnListenerVetoesAndOneThatThrowsAllows() {
        class_2400 smoke = new class_2400(false) {
        };
        // This listener vetoes smoke at y of 100 or more, so y 120 is refused.
        ParticleSpawnCallback.EVENT.register((effect, x, y, z) -> effect != smoke || y < 100);
        // At y 13 this listener throws; the event treats the throw as an allow, so the spawn goes
        // ahead.
        ParticleSpawnCallback.EVENT.register((effect, x, y, z) -> {
            if (effect == smoke && y == 13) {
                throw new IllegalStateException("a broken listener");
            }
            return true;
        });

        // ClientLevelMixin's calls
        assertFalse(ClientParticleEvents.allowed(smoke, 0, 120, 0));
        assertTrue(ClientParticleEvents.allowed(smoke, 0, 13, 0));
    }

    @Test
    void clientBlockEntitiesAreAddedAndRemovedExactlyOnceEach() {
        Host host = Host.get();
        host.player();
        class_638 level = host.client.field_1687;
        // The entity list matches by identity, since each anonymous block entity uses the default
        // equals; indexOf gives the 1-based number recorded below.
        List<class_2586> mine = Arrays.asList(entity(1), entity(2), entity(3));
        List<String> seen = new ArrayList<>();
        ClientBlockEntityCallback.EVENT.register(new ClientBlockEntityCallback() {
            @Override
            public void onAdded(class_638 in, class_2586 entity) {
                // The filter keeps events for other block entities in the level out of the record.
                if (mine.contains(entity)) {
                    seen.add("added " + (mine.indexOf(entity) + 1));
                }
            }

            @Override
            public void onRemoved(class_638 in, class_2586 entity) {
                if (mine.contains(entity)) {
                    seen.add("removed " + (mine.indexOf(entity) + 1) + (in == level ? "" : " elsewhere"));
                }
            }
        });

        // LevelChunkMixin's and BlockEntityMixin's calls, each twice
        ClientBlockEntityEvents.added(level, mine.get(0));
        // A repeated add or remove of the same entity fires no second event.
        ClientBlockEntityEvents.added(level, mine.get(0));
        ClientBlockEntityEvents.removed(level, mine.get(0));
        ClientBlockEntityEvents.removed(level, mine.get(0));
        // One that no loaded chunk holds leaves when ClientChunkCacheMixin's call says the chunks changed.
        ClientBlockEntityEvents.added(level, mine.get(1));
        // The rebuild removes entity 2, which no loaded chunk holds; the second rebuild finds
        // nothing more to remove.
        ClientBlockEntityEvents.chunkTableRebuilt();
        ClientBlockEntityEvents.chunkTableRebuilt();
        // The rest leave with their level.
        ClientBlockEntityEvents.added(level, mine.get(2));
        // Leaving the world removes entity 3; the ticks after it must not raise any further event.
        host.leave();
        host.clientTick(2);

        assertEquals(List.of("added 1", "removed 1", "added 2", "removed 2", "added 3", "removed 3"), seen);
    }

    private static class_2586 entity(int x) {
        // Entities are 1000 blocks apart on x, so each sits in its own chunk.
        class_2338 pos = new class_2338(x * 1000, 70, 0);
        return new class_2586(class_2591.field_11911, pos, null) {
        };
    }
}
