/*
 * Checks that GameTestFunctions turns each static annotated method of a class into one game test
 * function, and that GameTestPlayers keeps joined players listed over an embedded connection until
 * their test ends or the server stops. Crates supplies three annotated methods and one plain one.
 * Instanced holds an annotated instance method, which must be refused. Helper gives the test
 * helper the accessor that GameTestPlayers reaches the running test through. Crates.ran is static
 * and never cleared, so the first test's check of it holds only while nothing else has run
 * fillsSlots.
 */
package us.ixdador.stope.api.gametest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_4516;
import net.minecraft.class_4517;
import net.minecraft.class_4529;
import net.minecraft.class_6302;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.mixin.GameTestHelperAccessor;
import us.ixdador.stope.impl.testplayer.TestPlayerJoins;

class GameTestsTest {
    /** The game tests a calling mod writes. */
    public static final class Crates {
        static final List<String> ran = new ArrayList<>();

        @class_6302
        public static void fillsSlots(class_4516 helper) {
            ran.add("fillsSlots");
        }

        /**
         * The bare template "crate" is expected to take the namespace passed to of, becoming
         * "stopetest:crate", and "crates" becomes the batch.
         */
        @class_6302(method_35936 = "crate", method_35933 = "crates")
        public static void breaks(class_4516 helper) {
            throw new IllegalStateException("broken crate");
        }

        /**
         * A template that already has a namespace is kept as written. The checked IOException is
         * expected to come back wrapped in an IllegalStateException.
         */
        @class_6302(method_35936 = "other:crate")
        public static void jams(class_4516 helper) throws IOException {
            throw new IOException("jammed");
        }

        /**
         * Without the annotation no function is made for this method, so the four methods yield
         * three functions.
         */
        public static void notATest(class_4516 helper) {
        }
    }

    public static final class Instanced {
        @class_6302
        public void notStatic(class_4516 helper) {
        }
    }

    /** The game's test helper with the accessor that GameTestHelperAccessor's mixin gives it. */
    static final class Helper extends class_4516 implements GameTestHelperAccessor {
        Helper(class_4517 test) {
            super(test);
        }

        @Override
        public class_4517 stope$testInfo() {
            // Returns the helper's inherited test info, which GameTestPlayers needs in order to
            // tie a joined player to the test that will later end it.
            return field_20558;
        }
    }

    @Test
    void ofMakesOneFunctionPerStaticGameTestMethodThatRunsIt() {
        // Paths are sorted and lower-cased, class name then method name: "crates.breaks",
        // "crates.fillsslots", "crates.jams". This fixes indexes 0, 1 and 2 for the rest of the
        // test.
        List<class_4529> functions = List.copyOf(GameTestFunctions.of(Crates.class, "stopetest"));

        assertEquals(List.of("crates.breaks", "crates.fillsslots", "crates.jams"),
                functions.stream().map(function -> function.templatePath).toList());
        // fillsSlots names no template, so it gets "empty" in the given namespace.
        assertEquals(List.of("stopetest:crate", "stopetest:empty", "other:crate"),
                functions.stream().map(function -> function.templateName).toList());
        assertEquals(List.of("crates", "defaultBatch"), List.of(functions.get(0).batchId, functions.get(1).batchId));
        // Running the test invokes its starter, which is what adds "fillsSlots" to Crates.ran.
        new class_4517(functions.get(1), Host.get().level(), class_2338.field_10980).run();
        assertEquals(List.of("fillsSlots"), Crates.ran);
        class_4516 helper = new class_4516(new class_4517(functions.get(0), Host.get().level(), class_2338.field_10980));
        assertEquals("broken crate", assertThrows(IllegalStateException.class,
                () -> functions.get(0).starter.accept(helper)).getMessage());
        assertInstanceOf(IOException.class, assertThrows(IllegalStateException.class,
                () -> functions.get(2).starter.accept(helper)).getCause());
        // Passing the same class twice gives 3 + 3 = 6, so duplicate classes are not merged.
        assertEquals(6, GameTestFunctions.of(List.of(Crates.class, Crates.class), "stopetest").size());
        assertThrows(IllegalStateException.class, () -> GameTestFunctions.of(Instanced.class, "stopetest"));
    }

    @Test
    void joinedPlayersAreListedOverAnEmbeddedConnectionUntilTheirTestEnds() {
        class_3324 players = Host.get().server().method_3760();
        class_4517 test = new class_4517(GameTestFunctions.of(Crates.class, "stopetest").iterator().next(),
                Host.get().level(), new class_2338(10, 64, 20));
        Helper helper = new Helper(test);

        // The position is relative to the test origin (10, 64, 20) and centred on the block: 10 +
        // 1 + 0.5 = 11.5, 64 + 0 = 64.0, 20 + 2 + 0.5 = 22.5.
        class_3222 alex = GameTestPlayers.join(helper, "alex", new class_2338(1, 0, 2));
        class_3222 mock = GameTestPlayers.joinMock(helper);
        EmbeddedChannel channel = TestPlayerJoins.channelOf(alex);

        assertSame(alex, players.method_14602(alex.method_5667()));
        assertSame(alex.field_13987.field_14127, channel.pipeline().last());
        assertEquals(class_1934.field_9215, alex.field_13974.method_14257());
        assertEquals(List.of(11.5, 64.0, 22.5), List.of(alex.method_23317(), alex.method_23318(), alex.method_23321()));
        assertTrue(mock.method_7337() && !mock.method_7325());
        assertTrue(GameTestPlayers.mock(helper).method_7337());
        assertTrue(channel.isOpen());
        // The second leave of the same player must not throw, and it must leave other joined
        // players in place.
        GameTestPlayers.leave(mock);
        GameTestPlayers.leave(mock);
        assertNull(players.method_14602(mock.method_5667()));
        assertSame(alex, players.method_14602(alex.method_5667()));

        // Running the test to its end removes the remaining player and closes its channel. After
        // that, a late join is refused.
        test.run();

        assertNull(players.method_14602(alex.method_5667()));
        assertFalse(channel.isOpen());
        assertThrows(IllegalStateException.class, () -> GameTestPlayers.join(helper, "late"));
    }

    @Test
    void playersStillJoinedAreLetGoWhenTheServerStops() {
        Host host = Host.get();
        class_4517 test = new class_4517(GameTestFunctions.of(Crates.class, "stopetest").iterator().next(),
                host.level(), class_2338.field_10980);
        class_3222 player = GameTestPlayers.join(new Helper(test), "steve");
        EmbeddedChannel channel = TestPlayerJoins.channelOf(player);

        // The server is stopped while steve is still joined. The assertions that follow show that
        // stopping closes his channel and drops the channel lookup for him.
        host.stopServer();
        host.server();

        assertFalse(channel.isOpen());
        assertNull(TestPlayerJoins.channelOf(player));
    }
}
